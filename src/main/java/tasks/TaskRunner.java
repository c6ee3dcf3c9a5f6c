package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs work on a worker thread and its follow-up on the main thread. */
public class TaskRunner {

    public static final ExecutorService executor = Executors.newCachedThreadPool();

    public interface Work {
        void doInBackground();

        void onPostExecute();
    }

    public interface Task {
        void run();

        void onError();
    }

    public static void execute(Work work) {
        Handler main = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            work.doInBackground();
            main.post(work::onPostExecute);
        });
    }

    /** onError runs on the main thread when run throws. */
    public static void execute(Task task) {
        Handler main = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            try {
                task.run();
            } catch (Exception e) {
                e.printStackTrace();
                main.post(task::onError);
            }
        });
    }
}

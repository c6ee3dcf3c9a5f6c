package files;

import com.lcs.lazyiptvdeluxe.BaseApplication;

import java.io.File;

public class FilePaths {

    /** The cached XMLTV file under the app's files folder. */
    public static File epgFile(String fileName) {
        return new File(new File(BaseApplication.getContext().getFilesDir(), "epg"), fileName);
    }
}

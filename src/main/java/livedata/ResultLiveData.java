/*
 * MutableLiveData whose postResult posts a value from any thread.
 */
package livedata;

import androidx.lifecycle.MutableLiveData;

public class ResultLiveData<T> extends MutableLiveData<T> {

    public void postResult(T result) {
        postValue(result);
    }
}

package source;

import files.FilePaths;
import model.DebugLog;

/** The EPG source a refresher reads; its data is ready once its XMLTV file is cached. */
public class EpgSource {
    public final DebugLog source;

    public EpgSource(DebugLog source) {
        this.source = source;
    }

    public boolean isReady() {
        return FilePaths.epgFile(source.fileInfo.fileName).exists();
    }
}

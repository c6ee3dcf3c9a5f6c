package epg;

import java.util.ArrayList;
import java.util.HashMap;

import model.EpgProgram;

/** Programmes by channel uid: a channel's current programme first, then the following ones. */
public class ProgramMap extends HashMap<Long, ArrayList<EpgProgram>> {

    public void addProgram(Long uid, EpgProgram program) {
        computeIfAbsent(uid, key -> new ArrayList<>()).add(program);
    }
}

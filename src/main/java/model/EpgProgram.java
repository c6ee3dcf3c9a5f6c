/*
 * Plain holder for a programme's row values, read from and written to the programs table, with
 * factories for time slots that have no row.
 */
package model;

import com.lcs.lazyiptvdeluxe.BaseApplication;

/** An EPG programme, or a time slot standing in for one. */
public class EpgProgram {
    public long id;
    public long serviceId;
    public String channelId;
    public long startTime;
    public long endTime;
    public String title;
    /**
     * Created with the object, so details.categoryTags can be read without a null check, as
     * replaceEpg does.
     */
    public Details details = new Details();

    public static class Details {
        public String categoryTags;
    }

    public EpgProgram(long id) {
        this.id = id;
    }

    public static EpgProgram slot(long start, long end) {
        // -1 marks a slot with no database row.
        EpgProgram slot = new EpgProgram(-1);
        slot.startTime = start;
        slot.endTime = end;
        return slot;
    }

    public static EpgProgram liveSlot(long start, long end, int titleRes) {
        EpgProgram slot = slot(start, end);
        slot.title = BaseApplication.getContext().getString(titleRes);
        return slot;
    }
}

package co.soldanor.table.android.models;

/**
 * One line of a record file, "time;code": the time label in ms and the sound's type code.
 */
public class RecordObject {

    private final String timeLabel;
    private final int typeSound;

    public RecordObject(String timeLabel, int typeSound) {
        this.timeLabel = timeLabel;
        this.typeSound = typeSound;
    }

    public String getTimeLabel() {
        return timeLabel;
    }

    public int getTypeSound() {
        return typeSound;
    }
}

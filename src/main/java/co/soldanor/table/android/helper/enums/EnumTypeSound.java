package co.soldanor.table.android.helper.enums;

/**
 * The kind of file a row hands to MainActivity: LESSON and RECORD are text records, LOOPS and SONGS
 * are audio files.
 */
public enum EnumTypeSound {
    LOOPS, LESSON, RECORD, SONGS
}

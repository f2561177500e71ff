package co.soldanor.table.android.helper.enums;

/**
 * The page of DialogTabla whose option button was pressed.
 */
public enum EnumOptionType {
    RECORD, LESSON, LOOP, SONG
}

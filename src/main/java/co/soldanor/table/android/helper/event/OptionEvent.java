package co.soldanor.table.android.helper.event;

import co.soldanor.table.android.helper.enums.EnumOptionType;

/**
 * Posted by DialogTabla's option button for the page shown. For RECORD, back tells whether the rows
 * switch to their rename and delete controls.
 */
public class OptionEvent {

    private final EnumOptionType optionType;
    private final boolean back;

    public OptionEvent(EnumOptionType optionType) {
        this(optionType, false);
    }

    public OptionEvent(EnumOptionType optionType, boolean back) {
        this.optionType = optionType;
        this.back = back;
    }

    public EnumOptionType getOptionType() {
        return optionType;
    }

    public boolean isBack() {
        return back;
    }
}

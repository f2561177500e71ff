package co.soldanor.table.android.helper.event;

import co.soldanor.table.android.helper.enums.EnumDrum;

/**
 * Posted by Utils for every sound played, whether pressed or replayed.
 */
public class DrumPlaySoundEvent {

    private final EnumDrum drumType;

    public DrumPlaySoundEvent(EnumDrum drumType) {
        this.drumType = drumType;
    }

    public EnumDrum getDrumType() {
        return drumType;
    }
}

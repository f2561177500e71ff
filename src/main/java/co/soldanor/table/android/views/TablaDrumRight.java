package co.soldanor.table.android.views;

import android.content.Context;
import android.util.AttributeSet;

import co.soldanor.table.android.helper.enums.EnumDrum;

/**
 * The right drum: Tablar1 at the centre, Tablar2 on the middle ring, Tablar3 on the rim.
 */
public class TablaDrumRight extends TablaDrum {

    public TablaDrumRight(Context context, AttributeSet attrs) {
        super(context, attrs, EnumDrum.Tablar1, EnumDrum.Tablar2, EnumDrum.Tablar3);
    }
}

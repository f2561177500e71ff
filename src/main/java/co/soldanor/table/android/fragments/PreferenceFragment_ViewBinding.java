/*
 * Assigns PreferenceFragment's five CheckBox fields and its SeekBar from the inflated view by id
 * when ButterKnife.bind runs, and nulls all six in unbind. Each lookup goes through
 * findRequiredViewAsType, which throws if the id is absent from the layout or the view has another
 * type. The quoted field name is what that error message reports.
 */
package co.soldanor.table.android.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.soldanor.table.android.R;

public class PreferenceFragment_ViewBinding implements Unbinder {
  private PreferenceFragment target;

  public PreferenceFragment_ViewBinding(PreferenceFragment target, View source) {
    this.target = target;

    target.ckb_repeatRecord = Utils.findRequiredViewAsType(source, R.id.ckb_repeatRecord, "field 'ckb_repeatRecord'", CheckBox.class);
    target.ckb_vibrate = Utils.findRequiredViewAsType(source, R.id.ckb_vibrate, "field 'ckb_vibrate'", CheckBox.class);
    target.ckb_animation = Utils.findRequiredViewAsType(source, R.id.ckb_animation, "field 'ckb_animation'", CheckBox.class);
    target.ckb_deviceRotate = Utils.findRequiredViewAsType(source, R.id.ckb_deviceRotate, "field 'ckb_deviceRotate'", CheckBox.class);
    target.ckb_showNotification = Utils.findRequiredViewAsType(source, R.id.ckb_showNotification, "field 'ckb_showNotification'", CheckBox.class);
    target.seekbar_volume = Utils.findRequiredViewAsType(source, R.id.seekbar_volume, "field 'seekbar_volume'", SeekBar.class);
  }

  @Override
  public void unbind() {
    PreferenceFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ckb_repeatRecord = null;
    target.ckb_vibrate = null;
    target.ckb_animation = null;
    target.ckb_deviceRotate = null;
    target.ckb_showNotification = null;
    target.seekbar_volume = null;
  }
}

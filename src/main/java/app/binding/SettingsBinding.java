package app.binding;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public final class SettingsBinding {
    public final CoordinatorLayout root;

    public final MaterialButton saveButton;

    public final Switch enableSwitch;

    public final RadioButton radioOptionA;

    public final RadioButton radioOptionB;

    public final RadioButton radioOptionC;

    public final RadioGroup radioGroup;

    public final RecyclerView list;

    public final TextView label;

    public final Switch secondSwitch;

    /**
     * Every argument is kept in the field of the same name. The two Switches and the three
     * RadioButtons are told apart only by position, so their order must match the callers.
     */
    public SettingsBinding(CoordinatorLayout root, MaterialButton saveButton,
        Switch enableSwitch, RadioButton radioOptionA,
        RadioButton radioOptionB, RadioButton radioOptionC,
        RadioGroup radioGroup, RecyclerView list, TextView label,
        Switch secondSwitch) {
        this.root = root;
        this.saveButton = saveButton;
        this.enableSwitch = enableSwitch;
        this.radioOptionA = radioOptionA;
        this.radioOptionB = radioOptionB;
        this.radioOptionC = radioOptionC;
        this.radioGroup = radioGroup;
        this.list = list;
        this.label = label;
        this.secondSwitch = secondSwitch;
    }
}

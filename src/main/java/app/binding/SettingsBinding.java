/*
 * Groups the views of a settings screen into final public fields set once in the constructor: a
 * logout button, two Switches, three RadioButtons with their RadioGroup, a RecyclerView and a
 * label.
 */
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

    public final MaterialButton btnLogout;

    public final Switch defaultWhat;

    /**
     * radioOptionA, radioOptionB and radioOptionC are held apart from radioGroup, so callers can
     * read or set one option directly or work through the group.
     */
    public final RadioButton radioOptionA;

    public final RadioButton radioOptionB;

    public final RadioButton radioOptionC;

    public final RadioGroup radioGroup;

    public final RecyclerView list;

    public final TextView label;

    public final Switch switchHistory;

    /**
     * defaultWhat and switchHistory are both Switches, so only argument order tells them apart.
     */
    public SettingsBinding(CoordinatorLayout root, MaterialButton btnLogout,
        Switch defaultWhat, RadioButton radioOptionA,
        RadioButton radioOptionB, RadioButton radioOptionC,
        RadioGroup radioGroup, RecyclerView list, TextView label,
        Switch switchHistory) {
        this.root = root;
        this.btnLogout = btnLogout;
        this.defaultWhat = defaultWhat;
        this.radioOptionA = radioOptionA;
        this.radioOptionB = radioOptionB;
        this.radioOptionC = radioOptionC;
        this.radioGroup = radioGroup;
        this.list = list;
        this.label = label;
        this.switchHistory = switchHistory;
    }
}

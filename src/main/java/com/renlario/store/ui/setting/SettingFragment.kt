/*
 * Builds the settings screen and ties each control to StoreSettings and to listeners that receive
 * this fragment. onCreateView inflates the layout, checks that every needed child view exists and
 * packs them into SettingsBinding. onViewCreated then fills the menu list, restores the font-size,
 * w4b and history choices and attaches their listeners. The site name and the user label come from
 * OrderListViewModel, which is shared with the host activity.
 */
package com.renlario.store.ui.setting

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Switch
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.renlario.store.FactorSetting
import com.renlario.store.R
import com.renlario.store.SettingActivity
import com.renlario.store.SettingScanActivity

import app.binding.SettingsBinding
import app.order.ui.StoreSettings
import app.order.viewmodel.OrderListViewModel
import app.setting.listeners.FontSizeCheckListener
import app.setting.listeners.HistoryCheckListener
import app.setting.listeners.ShowDialogClickListener
import app.setting.listeners.W4bCheckListener
import app.ui.adapters.SettingsAdapter

import kotlin.jvm.internal.Ref

class SettingFragment : Fragment() {
    private var _binding: SettingsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!
    private var siteName = ""
    /**
     * activityViewModels scopes the model to the host activity, so values the activity sets are
     * read here.
     */
    private val viewModel: OrderListViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val telephonyManager = requireContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val view = inflater.inflate(R.layout.fragment_setting, container, false)

        // id of the view being looked up, reported if it is missing
        var id = R.id.btn_logout
        // Each lookup stores its id before searching. If font2 is the first view absent, the
        // exception message ends with font2's resource name.
        val saveButton = view.findViewById<MaterialButton>(R.id.btn_logout)
        if (saveButton != null) {
            id = R.id.default_what
            val enableSwitch = view.findViewById<Switch>(R.id.default_what)
            if (enableSwitch != null) {
                id = R.id.font1
                val radioOptionA = view.findViewById<RadioButton>(R.id.font1)
                if (radioOptionA != null) {
                    id = R.id.font2
                    val radioOptionB = view.findViewById<RadioButton>(R.id.font2)
                    if (radioOptionB != null) {
                        id = R.id.font3
                        val radioOptionC = view.findViewById<RadioButton>(R.id.font3)
                        if (radioOptionC != null) {
                            id = R.id.grbFont
                            val radioGroup = view.findViewById<RadioGroup>(R.id.grbFont)
                            if (radioGroup != null) {
                                id = R.id.rec_setting_items
                                val lst = view.findViewById<RecyclerView>(R.id.rec_setting_items)
                                if (lst != null) {
                                    id = R.id.set_user
                                    val lbl = view.findViewById<TextView>(R.id.set_user)
                                    if (lbl != null) {
                                        id = R.id.switch_history
                                        val chh = view.findViewById<Switch>(R.id.switch_history)
                                        if (chh != null) {
                                            // The cast requires the root of fragment_setting to be
                                            // a CoordinatorLayout.
                                            _binding = SettingsBinding(view as CoordinatorLayout,
                                                saveButton,
                                                enableSwitch,
                                                radioOptionA,
                                                radioOptionB,
                                                radioOptionC,
                                                radioGroup,
                                                lst,
                                                lbl,
                                                chh)
                                            return view
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName gives a name in
        // package:type/entry form.
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }

    @SuppressLint("MissingPermission", "NewApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // toString on a null value yields the text "null", and siteName then holds that text.
        siteName = viewModel.subtitleLive.value.toString()
        // Items and icons are matched by index, so both lists must keep the same order and length.
        // Positions 3 and 5 are checked below.
        val items = arrayListOf("نمایش سفارش", "وضعیت سفارش", "نوتیفیکیشن", "فاکتور", "تماس", "اسکن بارکد")
        val icons = arrayListOf(R.drawable.ic_set_order,
            R.drawable.ic_set_cat,
            R.drawable.ic_set_not,
            R.drawable.ic_set_invoice,
            R.drawable.ic_set_call,
            R.drawable.ic_set_scan)
        val adapter = SettingsAdapter(requireContext(), items, icons)
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter
        // Position 3 opens FactorSetting and position 5 SettingScanActivity. Every other position
        // opens SettingActivity with its index and its label.
        adapter.onItemClick = {
            if (it == 3) {
                val intent = Intent(requireContext(), FactorSetting::class.java)
                intent.putExtra("siteName", siteName)
                startActivity(intent)
            } else if (it == 5) {
                startActivity(Intent(requireContext(), SettingScanActivity::class.java))
            } else {
                val intent = Intent(requireActivity(), SettingActivity::class.java)
                intent.putExtra("type", it)
                // Passes the clicked label, so a click at position 1 sends type 1 and the second
                // label.
                intent.putExtra("name", items[it])
                startActivity(intent)
            }
        }

        //font size (0.8-0.95-1.1)
        val fontSize = Ref.FloatRef()
        // The smallest scale is the default. A stored fontSize must parse as a float, or toFloat
        // throws NumberFormatException.
        fontSize.element = 0.8f
        if (StoreSettings.fontSize.isNotEmpty()) {
            fontSize.element = StoreSettings.fontSize.toFloat()
        }
        // The match is exact. A stored "0.95" parses to 0.95f and checks option B, while any other
        // number, such as 1.0, leaves all three unchecked.
        when (fontSize.element) {
            0.8f -> binding.radioOptionA.isChecked = true
            0.95f -> binding.radioOptionB.isChecked = true
            1.1f -> binding.radioOptionC.isChecked = true
        }
        binding.radioGroup.setOnCheckedChangeListener(FontSizeCheckListener(fontSize, this))
        binding.btnLogout.setOnClickListener(ShowDialogClickListener(this))
        // A null phone value shows as the text "null".
        binding.label.text = viewModel.phoneLive.value.toString()
        val allowW4bValue = StoreSettings.vira.w4b
        // Only the exact text "allow" turns the switch on; any other value leaves it off.
        binding.defaultWhat.isChecked = allowW4bValue == "allow"
        binding.defaultWhat.setOnCheckedChangeListener(W4bCheckListener(this))
        // History shows unless the stored show_history value is exactly "200"; any other value
        // turns the switch on.
        binding.switchHistory.isChecked =
            StoreSettings.companion.readValue(requireContext(), "show_history", "vira") != "200"
        binding.switchHistory.setOnCheckedChangeListener(HistoryCheckListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed views be released. The binding getter throws
        // if it is used after this.
        _binding = null
    }
}

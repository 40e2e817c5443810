// Stand-in for the Persian date picker library (ir.hamsaa:persiandatepicker). See the README's "Stand-ins" section.
package ir.hamsaa.persiandatepicker.api;

/** Told of the date the user confirms in the picker. */
public interface PersianPickerListener {
    void onDateSelected(PersianPickerDate persianPickerDate);
}

package com.renlario.store.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class FragmentCallBinding {
  public final ConstraintLayout root;

  public final TextView ansCall;

  public final TextView cusCall;

  public final TextView numCall;

  public final RecyclerView recCall;

  public final TextView textView2;

  public final TextView unoCall;

  /**
   * linearLayout3 is accepted but not stored. Every other argument is kept in the field of the
   * same name.
   */
  public FragmentCallBinding(ConstraintLayout root, TextView ansCall, TextView cusCall,
      LinearLayout linearLayout3, TextView numCall, RecyclerView recCall,
      TextView textView2, TextView unoCall) {
    this.root = root;
    this.ansCall = ansCall;
    this.cusCall = cusCall;
    this.numCall = numCall;
    this.recCall = recCall;
    this.textView2 = textView2;
    this.unoCall = unoCall;
  }
}

/*
 * Opens the status color editor for one entry of statuses. invoke takes the entry's index and the
 * tapped view, shows the colorSelector panel, and loads the entry's hex color into the red, green
 * and blue seek bars. It then updates the preview swatch and label. Finally it stores the view and
 * index in the shared Ref holders, so the code holding those refs knows which status is being
 * edited.
 */
package app.handlers;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renlario.store.R;
import com.renlario.store.SettingActivity;
import com.renlario.store.models.CuStatus;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

public final class ColorSelectLambda extends Lambda implements Function2 {
          public final SettingActivity activity;
          /**
           * Read by index only; the lambda never changes the list.
           */
          public final ArrayList<CuStatus> statuses;
          public final Ref.ObjectRef<View> viewRef;
          public final Ref.IntRef indexRef;

          @Override
          public Object invoke(Object index, Object view) {
              int current = ((Number)index).intValue();
              View v = (View)view;
              Intrinsics.checkNotNullParameter(v, "v");
              ((RelativeLayout)activity.findViewById(R.id.colorSelector)).setVisibility(View.VISIBLE);
              SettingActivity current2 = activity;
              String color = statuses.get(current).getColor();
              int initialMode = SettingActivity.INITIAL_MODE;
              Objects.requireNonNull(current2);
              // "#RRGGBB" or "#AARRGGBB": the alpha pair is skipped
              if (color.length() == 7) {
                  ((SeekBar)current2.findViewById(R.id.colorR)).setProgress(Integer.parseInt(StringsKt.substring(color, (IntRange)(new IntRange(1, 2))), 16));
                  ((SeekBar)current2.findViewById(R.id.colorG)).setProgress(Integer.parseInt(StringsKt.substring(color, (IntRange)(new IntRange(3, 4))), 16));
                  ((SeekBar)current2.findViewById(R.id.colorB)).setProgress(Integer.parseInt(StringsKt.substring(color, (IntRange)(new IntRange(5, 6))), 16));
              } else if (color.length() == 9) {
                  ((SeekBar)current2.findViewById(R.id.colorR)).setProgress(Integer.parseInt(StringsKt.substring(color, (IntRange)(new IntRange(3, 4))), 16));
                  ((SeekBar)current2.findViewById(R.id.colorG)).setProgress(Integer.parseInt(StringsKt.substring(color, (IntRange)(new IntRange(5, 6))), 16));
                  ((SeekBar)current2.findViewById(R.id.colorB)).setProgress(Integer.parseInt(StringsKt.substring(color, (IntRange)(new IntRange(7, 8))), 16));
              }

              // Color.parseColor throws IllegalArgumentException for text it cannot read. The
              // catch then leaves both the swatch and the label as they were, since the label is
              // set after the parse.
              try {
                  ((LinearLayout)activity.findViewById(R.id.btnColorPreview)).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(((CuStatus)statuses.get(current)).getColor())));
                  ((TextView)activity.findViewById(R.id.strColor)).setText(((CuStatus)statuses.get(current)).getColor());
              } catch (Exception ignored) {
              }

              // Written last, so the refs change only after the panel has been filled.
              this.viewRef.element = v;
              this.indexRef.element = current;
              return Unit.INSTANCE;
          }

          public ColorSelectLambda(SettingActivity activity, ArrayList<CuStatus> statuses, Ref.ObjectRef<View> viewRef, Ref.IntRef indexRef) {
              super(2);
              this.activity = activity;
              this.statuses = statuses;
              this.viewRef = viewRef;
              this.indexRef = indexRef;
          }
      }

/*
 * Function object that maps a list position to a number. It reads options at that index, parses
 * the string as a decimal int and stores the result in the shared Ref.IntRef. The boxed invoke
 * delegates to the int overload.
 */
package app.home.listeners;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class SpinnerValueSetter extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final Ref.IntRef target;
    public final ArrayList<String> options;

    @Override
    public Unit invoke(Integer num) {
        invoke(num.intValue());
        return Unit.INSTANCE;
    }

    public SpinnerValueSetter(Ref.IntRef intRef, ArrayList<String> arrayList) {
        super(1);
        this.target = intRef;
        this.options = arrayList;
    }

    /**
     * An out-of-range index or a non-numeric entry throws, and target keeps its old value.
     * Example: with options ["10","20"], it=1 sets target to 20.
     */
    public final void invoke(int it) {
        Ref.IntRef intRef = this.target;
        String str = this.options.get(it);
        Intrinsics.checkNotNullExpressionValue(str, "fil[it]");
        intRef.element = Integer.parseInt(str);
    }
}

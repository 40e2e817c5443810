/*
 * Function object that writes each Integer it receives into a shared Ref.IntRef, so its creator
 * reads the latest value from that holder. The boxed invoke unboxes and returns Unit.
 */
package app.home.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class PositionSetter extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final Ref.IntRef target;

    @Override
    public Unit invoke(Integer num) {
        invoke(num.intValue());
        return Unit.INSTANCE;
    }

    public PositionSetter(Ref.IntRef intRef) {
        super(1);
        this.target = intRef;
    }

    public final void invoke(int it) {
        this.target.element = it;
    }
}

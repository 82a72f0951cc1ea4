// Stand-in for Architectury API's dev.architectury.event.EventResult; not the real library.
package dev.architectury.event;

/**
 * Only pass and interruptFalse exist in this stub; Architectury also offers true and default
 * results.
 */
public final class EventResult {
    private static final EventResult PASS = new EventResult(false, null);
    private static final EventResult INTERRUPT_FALSE = new EventResult(true, Boolean.FALSE);

    private final boolean interrupts;
    private final Boolean value;

    private EventResult(boolean interrupts, Boolean value) {
        this.interrupts = interrupts;
        this.value = value;
    }

    public static EventResult pass() {
        return PASS;
    }

    public static EventResult interruptFalse() {
        return INTERRUPT_FALSE;
    }

    public boolean interruptsFurtherEvaluation() {
        return interrupts;
    }

    public boolean isFalse() {
        return Boolean.FALSE.equals(value);
    }

    @Override
    public String toString() {
        return "EventResult[interrupts=" + interrupts + ", value=" + value + "]";
    }
}

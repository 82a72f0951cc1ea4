// Stand-in for Architectury API's dev.architectury.event.EventFactory; not the real library.
package dev.architectury.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class EventFactory {
    private EventFactory() {
    }

    /** An event whose invoker is built by the function from the listeners registered at the time of the call. */
    public static <T> Event<T> of(Function<List<T>, T> invokerFactory) {
        return new ListEvent<>(invokerFactory);
    }

    private static final class ListEvent<T> implements Event<T> {
        private final Function<List<T>, T> invokerFactory;
        private final List<T> listeners = new ArrayList<>();
        private T invoker;

        ListEvent(Function<List<T>, T> invokerFactory) {
            this.invokerFactory = invokerFactory;
        }

        @Override
        public synchronized T invoker() {
            if (invoker == null) {
                invoker = invokerFactory.apply(List.copyOf(listeners));
            }
            return invoker;
        }

        @Override
        public synchronized void register(T listener) {
            listeners.add(listener);
            invoker = null;
        }
    }
}

// Stand-in for Architectury API's dev.architectury.event.Event; not the real library.
package dev.architectury.event;

/**
 * No unregister or clearListeners here, unlike Architectury's Event.
 */
public interface Event<T> {
    T invoker();

    void register(T listener);
}

package app.ui2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The position a handler takes in its chain. Route descriptors key their entries by this type;
 * HandlerChain is the value stored under it.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface HandlerType {
    int position();
}

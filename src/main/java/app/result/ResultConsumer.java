package app.result;

import app.community.ResultValue;

/** Receives a finished result. */
public interface ResultConsumer {
    void accept(ResultValue value);
}

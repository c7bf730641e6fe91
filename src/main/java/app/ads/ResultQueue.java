package app.ads;

import java.util.ArrayDeque;

/** Responses waiting to be taken, first in line first. */
public class ResultQueue {
    public final ArrayDeque<ResponseFuture> entries = new ArrayDeque<>();
}

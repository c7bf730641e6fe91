package shared;

/** After a successful fetch, nothing more is wanted than its success. */
public final class FetchSuccessContinuation implements ResultTask.SuccessContinuation<Object, Void> {
    public static final FetchSuccessContinuation INSTANCE = new FetchSuccessContinuation();

    @Override
    public ResultTask<Void> then(Object result) {
        return TaskUtils.forResult(null);
    }
}

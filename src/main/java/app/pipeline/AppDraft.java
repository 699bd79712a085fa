package app.pipeline;

public interface AppDraft {
}

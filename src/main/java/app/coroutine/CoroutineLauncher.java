package app.coroutine;

public abstract class CoroutineLauncher {
}

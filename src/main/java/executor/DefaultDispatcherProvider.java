/*
 * Wraps the supplied executor in a SerialExecutorImpl and exposes it as the scope, as a coroutine
 * dispatcher built on that same instance, and through the interface's default execute. getExecutor
 * instead returns an executor that posts each runnable to the main looper's handler, so callbacks
 * run on the main thread in the order posted.
 */
package executor;

import android.os.Handler;
import android.os.Looper;

import concurrent.SerialExecutorImpl;

import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public class DefaultDispatcherProvider implements DispatcherProvider{

    final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SerialExecutorImpl executor;
    private final CoroutineDispatcher dispatcher;

    /**
     * @param executor 后台任务所用的执行器
     */
    public DefaultDispatcherProvider(Executor executor) {
        this.executor = new SerialExecutorImpl(executor);
        // Built from the wrapped instance rather than the raw executor, so coroutine work and
        // execute() calls pass through the same SerialExecutorImpl.
        this.dispatcher = ExecutorsKt.from(this.executor);
    }

    private final Executor mainExecutor = new Executor() {
        @Override
        public void execute(Runnable runnable) {
            // Only queues the runnable; it never runs inline, even when called from the main
            // thread.
            mainHandler.post(runnable);
        }
    };

    /**
     * 获取主线程执行器
     *
     * @return 主线程执行器
     */
    @Override
    public Executor getExecutor() { return mainExecutor; }

    /**
     * 获取基于后台任务执行器的协程调度器
     *
     * @return 协程调度器
     */
    @Override
    public CoroutineDispatcher getDispatcher() { return dispatcher; }

    /**
     * 获取后台任务执行器
     *
     * @return 后台任务执行器
     */
    @Override
    public SerialExecutorImpl getScope() { return executor; }

}

package executor;

import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * DispatcherProvider 接口：提供回调执行器、协程调度器与后台任务执行器
 */
public interface DispatcherProvider {

    /**
     * 获取回调执行器
     *
     * @return 回调执行器
     */
    Executor getExecutor();

    /**
     * 获取基于后台任务执行器的协程调度器
     *
     * @return 协程调度器
     */
    CoroutineDispatcher getDispatcher();

    /**
     * 获取后台任务执行器
     *
     * @return 后台任务执行器
     */
    SerialExecutor getScope();

    /**
     * Runs on the background executor from getScope(), not on the callback executor from
     * getExecutor().
     */
    default void execute(Runnable runnable){
        getScope().execute(runnable);
    }

}

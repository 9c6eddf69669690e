/*
 * Reads a text asset on a ThreadPool worker and keeps its content in one shared instance, next to
 * a minimum version number. loadFromAssets only schedules the read and returns at once, and
 * getContent stays null until the worker finishes, so AdConfigFactory.getConfigJson can see null
 * early on. version starts at 1 and is the floor that the remote ad_json_version must reach.
 */
package app.ads;

import android.content.Context;
import android.content.res.AssetManager;

import common.ThreadPool;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * <p>描述:从/assets/文件中读取配置信息的加载类。<br/>
 */

public class AssetConfigLoader
{
    private String content = null;

    private String assetName = null;

    private int version = 1;


    //-----------实现单例模式-------------

    private static AssetConfigLoader instance;

    /**
     * The inner check stops a thread that waited on the lock from replacing an instance another
     * thread has just made.
     */
    public static AssetConfigLoader getInstance()
    {
        if (null == instance)
        {
            synchronized (AssetConfigLoader.class)
            {
                if (null == instance)
                {
                    instance = new AssetConfigLoader();
                }
            }
        }
        return instance;
    }

    private void setContent(String content)
    {
        this.content = content;
    }


    public int getVersion()
    {
        return version;
    }

    //获取内容
    public String getContent()
    {
        return content;
    }

    public void setVersion(int version)
    {
        this.version = version;
    }

    public void loadFromAssets(Context context, String assetName)
    {
        this.assetName = assetName;
        loadAssetAsync(context, this.assetName);
    }

    //异步加载assets下的文件,作为配置文件
    private void loadAssetAsync(final Context context, final String assetName)
    {
        //从线程池获取
        ThreadPool.getExecutor().execute(new Runnable()
        {
            @Override
            public void run()
            {
                final ByteArrayOutputStream os = new ByteArrayOutputStream();
                BufferedInputStream inputStream = null;
                try
                {
                    AssetManager assetManager = context.getAssets();
                    inputStream = new BufferedInputStream(assetManager.open(assetName));
                    byte[] readBuffer = new byte[4096];
                    int readCount = 0;

                    // read returns -1 at end of stream, which ends the loop; chunks of up to 4096
                    // bytes are appended in order.
                    while ((readCount = inputStream.read(readBuffer)) > 0)
                    {
                        os.write(readBuffer, 0, readCount);
                    }

                    inputStream.close();
                }
                catch (IOException e)
                {
                    if (null != inputStream)
                    {
                        try
                        {
                            inputStream.close();
                        }
                        catch (IOException ex)
                        {
                        }
                    }
                }
                finally
                {
                    if (null != inputStream)
                    {
                        try
                        {
                            inputStream.close();
                        }
                        catch (IOException ex)
                        {
                        }
                    }
                }

                //设置内容
                String content = os.toString();
                // Reached even after an IOException, so a failed read stores whatever bytes
                // arrived, possibly an empty string; the bytes are decoded with the platform
                // default charset, and the result goes into the singleton rather than into this
                // object.
                instance.setContent(content);
            }
        });
    }
}

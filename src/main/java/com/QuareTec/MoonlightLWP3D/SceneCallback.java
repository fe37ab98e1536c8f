package com.QuareTec.MoonlightLWP3D;

/**
 * Callbacks of the data tasks: the picture list loaded, a download or an unzip done, the update
 * check or the max list done.
 */
public interface SceneCallback<T>  
{  
    void onDataLoaded();   
    void onDownloadComplete(T result);
    void onUnzipComplete(T result);
    void onMaxListComplete(T result);  
    void onUpdateCheckComplete(T result);   
       
}

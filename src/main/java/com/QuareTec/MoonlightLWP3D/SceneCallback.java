package com.QuareTec.MoonlightLWP3D;

/**
 * Lifecycle hooks for an entity, called when it starts, attaches, detaches, pauses or finishes.
 */
public interface SceneCallback<T>  
{  
    void onStart();   
    void onAttach(T entity );
    void onDetach(T entity );
    void onFinish(T entity );  
    void onPause(T entity );   
       
}

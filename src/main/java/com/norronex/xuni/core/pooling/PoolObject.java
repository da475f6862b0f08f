package com.norronex.xuni.core.pooling;

/// <summary>
/// Interface implemented by all objects that can be stored in an ObjectPool.
/// </summary>
public interface PoolObject
{
    /// Performs any resource intialization needed when an object is restored from the pool.
    void initializePoolObject();
    /// Performs any cleanup before an object is placed in the pool.
    void finalizePoolObject();
}

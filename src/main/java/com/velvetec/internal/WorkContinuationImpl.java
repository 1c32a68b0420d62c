package com.velvetec.internal;

import com.velvetec.workmanager.CombineContinuationsWorker;
import com.velvetec.workmanager.OneTimeWorkRequest;
import com.velvetec.workmanager.WorkContinuation;
import com.velvetec.workmanager.WorkRequest;
import com.velvetec.workmanager.datatypes.ExistingWorkPolicy;
import com.velvetec.workmanager.datatypes.ObserversOnOpt;
import com.velvetec.workmanager.datatypes.PoolDispatcher;
import com.velvetec.workmanager.datatypes.WorkInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public final class WorkContinuationImpl
  extends WorkContinuation
{
  private final List<String> allIds;
  private final WorkDatabase database;
  private final PoolDispatcher dispatcher;
  private boolean enqueued;
  private final List<String> ids;
  private final String name;
  private final List<WorkContinuationImpl> parents;
  private final ExistingWorkPolicy policy;
  private final List<? extends WorkRequest> work;
  
  public final WorkDatabase getDatabase()
  {
    return this.database;
  }
  
  public final String getName()
  {
    return this.name;
  }
  
  public final ExistingWorkPolicy getPolicy()
  {
    return this.policy;
  }
  
  public final List<? extends WorkRequest> getWork()
  {
    return this.work;
  }
  
  public final PoolDispatcher getDispatcher()
  {
    return this.dispatcher;
  }
  
  public final List<String> getAllIds()
  {
    return this.allIds;
  }
  
  public final boolean isEnqueued()
  {
    return this.enqueued;
  }
  
  public final void markEnqueued()
  {
    this.enqueued = true;
  }
  
  public final List<WorkContinuationImpl> getParents()
  {
    return this.parents;
  }
  
  public WorkContinuationImpl(WorkDatabase database, List<? extends WorkRequest> work)
  {
    this(database, null, ExistingWorkPolicy.KEEP, work, null, PoolDispatcher.DEFAULT);
  }
  
  public WorkContinuationImpl(WorkDatabase database, List<? extends WorkRequest> work, PoolDispatcher dispatcher)
  {
    this(database, null, ExistingWorkPolicy.KEEP, work, null, dispatcher);
  }
  
  WorkContinuationImpl(WorkDatabase database, String name, ExistingWorkPolicy policy, List<? extends WorkRequest> work)
  {
    this(database, name, policy, work, null, PoolDispatcher.DEFAULT);
  }
  
  WorkContinuationImpl(WorkDatabase database, String name, ExistingWorkPolicy policy, List<? extends WorkRequest> work, PoolDispatcher dispatcher)
  {
    this(database, name, policy, work, null, dispatcher);
  }
  
  private WorkContinuationImpl(WorkDatabase database, String name, ExistingWorkPolicy policy, List<? extends WorkRequest> work, List<WorkContinuationImpl> parents, PoolDispatcher dispatcher)
  {
    this.database = database;
    this.name = name;
    this.policy = policy;
    this.dispatcher = dispatcher;
    this.work = work;
    this.parents = parents;
    this.ids = new ArrayList<>(work.size());
    this.allIds = new ArrayList<>();
    if (parents != null)
    {
      for (WorkContinuationImpl parent : parents) {
        this.allIds.addAll(parent.allIds);
      }
    }
    for (WorkRequest request : work)
    {
      String id = request.getStringId();
      this.ids.add(id);
      this.allIds.add(id);
    }
  }
  
  @Override
  public final WorkContinuation then(List<OneTimeWorkRequest> work)
  {
    return new WorkContinuationImpl(this.database, this.name, this.policy, work, Collections.singletonList(this), this.dispatcher);
  }
  
  @Override
  public final void enqueue()
  {
    if (!this.enqueued)
    {
      EnqueueTask task = new EnqueueTask(this);
      this.database.getTaskExecutor().execute(task);
    }
  }
  
  // Joins the given continuations behind a single combining work request.
  @Override
  public final WorkContinuation combineWith(List<WorkContinuation> continuations)
  {
    OneTimeWorkRequest combineRequest = new OneTimeWorkRequest.Builder(CombineContinuationsWorker.class).build();
    List<WorkContinuationImpl> parentList = new ArrayList<>(continuations.size());
    for (WorkContinuation continuation : continuations) {
      parentList.add((WorkContinuationImpl)continuation);
    }
    return new WorkContinuationImpl(this.database, this.name, this.policy, Collections.singletonList(combineRequest), parentList, this.dispatcher);
  }
  
  @Override
  public final WorkRepository.LiveData<List<WorkInfo>> getWorkInfosLiveData()
  {
    return this.database.observeWorkInfos(this.allIds, ObserversOnOpt.IO);
  }
  
  @Override
  public final boolean startWorkContinuation()
  {
    try
    {
      for (String id : this.allIds) {
        if (this.database.getWorkStore().getStateById(id) == WorkInfo.State.ENQUEUED) {
          this.database.startWork(id, this.dispatcher);
        }
      }
      return true;
    }
    catch (Exception e)
    {
      e.getMessage();
      return false;
    }
  }
  
  @Override
  public final boolean stopWorkContinuation()
  {
    try
    {
      for (String id : this.allIds) {
        this.database.stopWork(id);
      }
      return true;
    }
    catch (Exception e)
    {
      e.getMessage();
      return false;
    }
  }
  
  @Override
  public final boolean cancelWorkContinuation()
  {
    try
    {
      for (String id : this.allIds) {
        this.database.cancelWorkById(UUID.fromString(id));
      }
      return true;
    }
    catch (Exception e)
    {
      e.getMessage();
      return false;
    }
  }
  
  @Override
  public final boolean isRunning()
  {
    for (String id : this.allIds) {
      if (this.database.getWorkStore().getStateById(id) == WorkInfo.State.RUNNING) {
        return true;
      }
    }
    return false;
  }
  
  public final boolean hasCycle()
  {
    return hasCycle(this, new HashSet<>());
  }
  
  // Depth-first walk over the parents; visitedIds holds the ids on the current path.
  private static boolean hasCycle(WorkContinuationImpl continuation, Set<String> visitedIds)
  {
    visitedIds.addAll(continuation.ids);
    Set<String> prerequisites = prerequisiteIds(continuation);
    for (String id : visitedIds) {
      if (prerequisites.contains(id)) {
        return true;
      }
    }
    List<WorkContinuationImpl> parents = continuation.parents;
    if ((parents != null) && (!parents.isEmpty()))
    {
      for (WorkContinuationImpl parent : parents) {
        if (hasCycle(parent, visitedIds)) {
          return true;
        }
      }
    }
    visitedIds.removeAll(continuation.ids);
    return false;
  }
  
  public static Set<String> prerequisiteIds(WorkContinuationImpl continuation)
  {
    Set<String> result = new HashSet<>();
    List<WorkContinuationImpl> parents = continuation.parents;
    if ((parents != null) && (!parents.isEmpty()))
    {
      for (WorkContinuationImpl parent : parents) {
        result.addAll(parent.ids);
      }
    }
    return result;
  }
}

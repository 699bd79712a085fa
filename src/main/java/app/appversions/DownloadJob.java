package app.appversions;

import okhttp3.internal.connection.RealCall;
import types.TypeLib;

public final class DownloadJob
{
	public final RealCall call;
	public final String title;
	/**
	 * Volatile so that writes from one thread are seen by readers on another thread.
	 */
	public volatile DownloadState state;
	public volatile boolean completed;

	public DownloadJob(RealCall call, String title)
	{
		this.call = call;
		this.title = title;
		this.state = null;
		this.completed = false;
	}

	/**
	 * call is compared by identity. state and completed take part in equals and hashCode, so a
	 * job's hash changes once either of them is set.
	 */
	@Override
	public boolean equals(Object other)
	{
		if(this == other)
			return true;
		if(!(other instanceof DownloadJob))
			return false;
		DownloadJob that = (DownloadJob) other;
		return this.call == that.call && this.title.equals(that.title) && this.state == that.state && this.completed == that.completed;
	}

	@Override
	public int hashCode()
	{
		int result = (TypeLib.hashStep(call.hashCode() * 31, 31, title) + (state == null ? 0 : state.hashCode())) * 31;
		return Boolean.hashCode(completed) + result;
	}

	@Override
	public String toString()
	{
		return "Job(call=" + call + ", title=" + title + ", state=" + state + ", completed=" + completed + ")";
	}
}

/*
 * Parses a status list response on a worker thread and merges it into WeiboListAdapter around a
 * divider row. For the ALL list, if no fetched id is already shown, unread statuses are inserted
 * at the divider's index through posts to the adapter's handler, and the list then scrolls there.
 * An empty or zero-total response instead removes the divider and posts a toast.
 * adapter.requesting is cleared at the end.
 */
package phone.com.mediapad.adapter;

import android.text.TextUtils;

import com.sina.weibo.sdk.openapi.models.Status;
import com.sina.weibo.sdk.openapi.models.StatusList;

import com.belvilio.mmutils.AppConfig;
import phone.com.mediapad.act.MainActivity;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.database.ReadStatusDao;
import phone.com.mediapad.weibo.ListType;

final class ResponseParseRunnable implements Runnable
{
	ResponseParseRunnable(StatusRequestListener parent, String response)
	{
		listener = parent;
		json = response;
	}

	@Override
	public final void run()
	{
		// Only bodies starting with the statuses key are parsed; anything else just clears the
		// flag below.
		if (!TextUtils.isEmpty(json) && json.startsWith("{\"statuses\""))
		{
			StatusList statusList = StatusList.parse(json);
			// A positive total_number takes the merge path; a null parse or a total of zero or
			// less goes to divider removal.
			if (statusList != null && statusList.total_number > 0)
			{
				try
				{
					// For other list types, a positive-total response changes nothing.
					if (listener.adapter.listType == ListType.ALL)
					{
						// The merge needs both the fetched batch and the shown list to be
						// non-empty; otherwise the divider is dropped and a toast posted.
						if (statusList.statusList != null && !statusList.statusList.isEmpty() && listener.adapter.statuses != null && !listener.adapter.statuses.isEmpty())
						{
							// 检查新获取的微博是否已在当前列表中
							boolean hasReaded = false;
							// Divider rows are skipped; once any shown id matches a fetched id,
							// later iterations do no comparisons.
							for (int i = 0; i < listener.adapter.statuses.size(); i++)
							{
								// 找到重复后不再比较
								if (!hasReaded)
								{
									Status stat = (Status)listener.adapter.statuses.get(i);
									if (stat.isDivider)
									{
										continue;
									}
									else
									{
										// Compares ids pairwise, so 50 shown rows and 20 fetched
										// statuses mean up to 1000 equals calls.
										for (int j = 0; j < statusList.statusList.size(); j++)
										{
											if (stat.id.equals(statusList.statusList.get(j).id))
											{
												hasReaded = true;
												break;
											}
										}
									}
								}
							}

							// 没有重复时, 把未读的新微博插入到分割线的位置
							if (!hasReaded)
							{
								if (listener.adapter.statuses != null && !listener.adapter.statuses.isEmpty())
								{
									for (int i = 0; i < listener.adapter.statuses.size(); i++)
									{
										Status stat = (Status)listener.adapter.statuses.get(i);
										if (stat.isDivider)
										{
											int count = 0;
											// Walks the fetched statuses from last to first,
											// inserting each unread one at the same index i, so
											// they land in fetched order: A, B, C inserted as C,
											// B, A read A, B, C above the divider.
											for (int j = statusList.statusList.size() - 1; j >= 0; j--)
											{
												boolean recordReaded = false;
												Status newStatus = statusList.statusList.get(j);
												// Without a user, every fetched status counts as
												// unread.
												if (MainActivity.instance != null && MainActivity.instance.getShareManager() != null)
												{
													synchronized (AppConfig.lock)
													{
														ReadStatusDao dao = new ReadStatusDao(AppContext.context);
														recordReaded = dao.isRead(newStatus.id, MainActivity.instance.getShareManager().getUserId());
														dao.closeDb();
													}
												}
												if (!recordReaded)
												{
													// statuses and slideItems are changed together on
													// the UI thread so their indexes stay aligned.
													final int index = i;
													final Status insertStatus = newStatus;
													listener.adapter.handler.post(new Runnable()
													{
														@Override
														public void run()
														{
															listener.adapter.statuses.add(index, insertStatus);
															SlideItemTag slideItem = new SlideItemTag(listener.adapter);
															slideItem.tag = insertStatus;
															listener.adapter.slideItems.add(index, slideItem);
														}
													});
													count = count + 1;
												}
											}
											// Posted after the inserts on the same handler, so it
											// runs after them; i + count is the divider's new
											// index, for example a divider at 4 with 3 inserts
											// gives 7.
											listener.adapter.handler.post(new ScrollToInsertedRunnable(this, i + count));
											break;
										}
									}
								}

								// 重新给maxId赋值
								listener.adapter.readRangeEnd = Long.valueOf(statusList.statusList.get(statusList.statusList.size() - 1).id) - 1;
							}
						}
						else
						{
							if (listener.adapter.statuses != null && !listener.adapter.statuses.isEmpty())
							{
								for (int i = 0; i < listener.adapter.statuses.size(); i++)
								{
									Status stat = (Status)listener.adapter.statuses.get(i);
									if (stat.isDivider)
									{
										// Here the divider is removed from both lists directly on
										// this worker thread, at the same index, before the
										// refresh is posted.
										listener.adapter.statuses.remove(i);
										listener.adapter.slideItems.remove(i);
										listener.adapter.handler.post(new RemoveDividerRefreshRunnable(this));
										break;
									}
								}
							}
							// Posted whether or not a divider was found.
							listener.adapter.handler.post(new NoMoreToastRunnable(this));
						}
					}
				}
				catch (Exception e)
				{
					// Exceptions in the merge are printed and not rethrown, so requesting is still
					// cleared below.
					e.printStackTrace();
				}
			}
			else
			{
				// 如果statuses存在并且有分割线, 则去掉, 然后刷新一下ListView
				if (listener.adapter.statuses != null && !listener.adapter.statuses.isEmpty())
				{
					for (int i = 0; i < listener.adapter.statuses.size(); i++)
					{
						Status stat = (Status)listener.adapter.statuses.get(i);
						if (stat.isDivider)
						{
							listener.adapter.statuses.remove(i);
							listener.adapter.slideItems.remove(i);
							listener.adapter.handler.post(new EmptyResponseDividerRefreshRunnable(this));
							break;
						}
					}
				}

				// The toast is posted even when no divider existed.
				listener.adapter.handler.post(new NoMoreErrorToastRunnable(this));
			}
		}

		// Reached on every path, whether the body was parsed or skipped.
		listener.adapter.requesting = false;
	}

	private final String json;
	final StatusRequestListener listener;
}

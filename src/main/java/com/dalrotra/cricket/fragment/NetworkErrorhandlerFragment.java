/*
 * Base for fragments that show a no-network panel when loading fails and retry through the
 * subclass's refreshData when its refresh area is tapped. handleError fills in the panel and shows
 * it, and hideNoNetwok hides it again.
 */
package com.dalrotra.cricket.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalrotra.cricket.R;

public abstract class NetworkErrorhandlerFragment extends Fragment implements View.OnClickListener
{
	public void loadingData ()
	{
		hideNoNetwok(getView());
	}

	public static void hideNoNetwok (View view)
	{
		if (view != null)
		{
			View noNetworkPanel = view.findViewById(R.id.ll_no_network_main);
			if (noNetworkPanel != null && noNetworkPanel.getVisibility() != View.GONE)
			{
				noNetworkPanel.setVisibility(View.GONE);
			}
		}
	}

	public abstract void refreshData();

	protected void onNetworkError ()
	{
		// Passing this as the listener means a tap on the panel calls onClick, which hides the
		// panel and reloads.
		handleError(getView(), this);
	}

	public static void handleError (View view, View.OnClickListener listener)
	{
		handleError(view, listener, "NO DATA PRESENT");
	}

	@Override
	public void onClick (View v)
	{
		hideNoNetwok(getView());
		refreshData();
	}

	public static void handleError (View view, View.OnClickListener listener, String message)
	{
		if (view != null)
		{
			View noNetworkPanel = view.findViewById(R.id.ll_no_network_main);
			if (noNetworkPanel != null)
			{
				View refreshLayout = noNetworkPanel.findViewById(R.id.ll_no_network_refresh_layout);
				TextView txtNoNetwork = (TextView) view.findViewById(R.id.txt_nonetwork_msg);
				txtNoNetwork.setText(message);
				if (listener != null)
				{
					refreshLayout.setOnClickListener(listener);
				}
				else
				{
					// Without a listener the refresh image is hidden, so the panel shows only the
					// message.
					View refreshImage = view.findViewById(R.id.img_no_refreh);
					if (refreshImage != null)
					{
						refreshImage.setVisibility(View.GONE);
					}
				}
				noNetworkPanel.setVisibility(View.VISIBLE);
			}
		}
	}
}

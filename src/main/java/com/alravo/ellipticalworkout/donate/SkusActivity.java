/*
 * Shows the donation products in a list and runs in-app purchases for them through the billing
 * client created in onCreate. onCreate raises the shared billing helper's start counter under its
 * lock and then queries product details. SkuListUpdateListener swaps the returned details into
 * SkuAdapter, which binds titles, prices and icons. A tap on an unpurchased row registers a
 * purchase flow under request code 51966, and onActivityResult looks that flow up by the same code
 * to hand it the result. onDestroy clears the flows and lowers the counter, so it relies on
 * onCreate having run.
 */
package com.alravo.ellipticalworkout.donate;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.workout.util.WorkoutHelper;

import app.donate.SkusPurchaseCallback;
import app.donate.SkusRestoreCallback;

import com.alravo.ellipticalworkout.EllipticalWorkoutApplication;
import com.alravo.ellipticalworkout.R;

import f.a.a.a.d0;
import f.a.a.a.e0;
import f.a.a.a.f_2;
import f.a.a.a.g;
import f.a.a.a.g0;
import f.a.a.a.m0;
import f.a.a.a.n;
import f.a.a.a.o;
import f.a.a.a.r0;
import f.a.a.a.w;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;

public class SkusActivity extends AppCompatActivity
{
	public RecyclerView recyclerView;
	/**
	 * Created in onCreate and used by every later billing call; loadSkuDetails, onClick and
	 * onDestroy all assume it is set.
	 */
	public f.a.a.a.b_2 billingClient;
	/**
	 * Must exist before loadSkuDetails runs, since the query hands its result to this listener.
	 */
	public SkuListUpdateListener skuListener;
	/**
	 * Set once a purchase flow has been started; while it is true, onClick ignores further row
	 * taps.
	 */
	public boolean purchaseInProgress = false;

	// Loads all purchases together with the donation SKU details
	public final void loadSkuDetails()
	{
		// The query takes every entry of d0.a plus the "inapp" donation ids; the restore menu
		// action builds the same query and differs only in its callback.
		w.d_2 builder = new w.d_2();
		builder.b.addAll(d0.a);
		builder.a("inapp", EllipticalWorkoutApplication.getDonationProductIds());
		this.billingClient.c(builder, skuListener);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		// Flows are kept in the client's sparse array under the request code they were registered
		// with in onClick.
		g0 flow = billingClient.i.get(requestCode);
		if (flow == null)
		{
			f_2.q("Purchase flow doesn't exist for requestCode=" + requestCode + ". Have you forgotten to create it?");
		}
		else
		{
			try
			{
				if (intent == null)
				{
					// No result data was delivered
					flow.d(10003);
				}
				else
				{
					// A missing RESPONSE_CODE extra reads as 0, so a RESULT_OK result with no code
					// counts as success, while a cancelled result with no code reaches flow.d(0).
					int responseCode = intent.getIntExtra("RESPONSE_CODE", 0);
					if (resultCode == RESULT_OK && responseCode == 0)
					{
						String purchaseData = intent.getStringExtra("INAPP_PURCHASE_DATA");
						String signature = intent.getStringExtra("INAPP_DATA_SIGNATURE");
						// Parsing the purchase data may throw JSONException, which, like any
						// runtime failure here, is passed to flow.e instead of escaping the
						// callback.
						e0 purchase = new e0(purchaseData, signature);
						flow.c.a(Collections.singletonList(purchase), flow.new b_2(null));
					}
					else
					{
						flow.d(responseCode);
					}
				}
			}
			catch (RuntimeException | JSONException e)
			{
				flow.e(e);
			}
		}
		// The superclass is called on every path, including when no flow matched.
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_skus);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		ActionBar actionBar = getSupportActionBar();

		if (actionBar != null)
		{
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
		}

		recyclerView = (RecyclerView) findViewById(R.id.skusRecyclerView);
		SkuAdapter adapter = new SkuAdapter(this);
		skuListener = new SkuListUpdateListener(adapter);

		LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(llm);
		recyclerView.setAdapter(adapter);

		// The checkout is built around this activity, so the Activity branch below is the one
		// taken when it picks its request object.
		f_2 billing = EllipticalWorkoutApplication.instance.billingHelper;
		f.a.a.a.b_2 checkout = new f.a.a.a.b_2(this, billing);
		this.billingClient = checkout;

		// Start the checkout and check billing support for every product type
		o.e_2 started = o.e_2.STARTED;
		// Starting happens under the checkout lock: the state becomes STARTED, the helper's
		// counter n is raised under the helper's own lock, and d() runs only while the counter is
		// positive and c_4.b() holds.
		synchronized (checkout.c)
		{
			checkout.h = started;
			f_2 checkoutBilling = checkout.b;
			synchronized (checkoutBilling.b)
			{
				if (++checkoutBilling.n > 0 && checkoutBilling.c_4.b())
				{
					checkoutBilling.d();
				}
			}
			f_2 requestsBilling = checkout.b;
			Context context = checkout.a;
			f_2.k requests;
			if (context instanceof Activity)
			{
				requests = requestsBilling.new k((Activity) context, true, null);
			}
			else if (context instanceof Service)
			{
				requests = requestsBilling.new k((Service) context, true, null);
			}
			else
			{
				requests = (f_2.k) requestsBilling.f_4;
			}
			checkout.g = requests;
			// Each entry of d0.a is passed to the new request object with a new n as its listener.
			for (String product : d0.a)
			{
				checkout.g.a(product, 3, new n(checkout, product));
			}
		}
		// Runs last, after the adapter, listener and billingClient all exist.
		loadSkuDetails();
	}

	public class SkuAdapter extends RecyclerView.Adapter
	{
		public final LayoutInflater inflater;
		public w.b_2 skuDetails;
		public Context context;
		public SkusActivity activity;

		public SkuAdapter(Context ctx)
		{
			inflater = LayoutInflater.from(SkusActivity.this);
			// Until the first successful query, the adapter shows whatever "inapp" entry the
			// static default w.c_2.d holds.
			skuDetails = w.c_2.d.c("inapp");
			this.context = ctx;
			this.activity = SkusActivity.this;
		}

		// Returns the size of the dataset (invoked by the layout manager)
		@Override
		public int getItemCount()
		{
			List<r0> items = Collections.unmodifiableList(skuDetails.d);
			return items.size();
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
		{
			SkuViewHolder skuHolder = (SkuViewHolder) holder;
			List<r0> items = Collections.unmodifiableList(skuDetails.d);
			r0 skuDetail = items.get(position);
			// A product counts as purchased when the details hold a PURCHASED record for its sku
			// id; purchased rows are tinted with colorNoHands and get a check mark.
			boolean isPurchased = skuDetails.a(skuDetail.a.b, e0.a_2.PURCHASED) != null
					? true : false;
			skuHolder.product = skuDetail;
			if (!isPurchased)
			{
				skuHolder.titleView.setTextColor(WorkoutHelper.getCompatColor(skuHolder.adapter.context, R.color.colorLightText));
				// Store titles are cut at the first "(": "Beer (Elliptical Workout)" becomes "Beer
				// " with its trailing space kept, while a title with no "(" or one starting with
				// "(" is shown whole.
				int endIndex = skuDetail.c_4.indexOf("(");
				skuHolder.titleView.setText(endIndex > 0 ? skuDetail.c_4.substring(0, endIndex) : skuDetail.c_4);
			}
			else
			{
				skuHolder.titleView.setTextColor(WorkoutHelper.getCompatColor(skuHolder.adapter.context, R.color.colorNoHands));
				skuHolder.priceView.setTextColor(WorkoutHelper.getCompatColor(skuHolder.adapter.context, R.color.colorNoHands));
				int endIndex = skuDetail.c_4.indexOf("(");
				Spanned checkMark = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
						? Html.fromHtml("&#x2713", Html.FROM_HTML_MODE_LEGACY)
						: Html.fromHtml("&#x2713");
				skuHolder.titleView.setText(new StringBuilder()
						.append(endIndex > 0 ? skuDetail.c_4.substring(0, endIndex) : skuDetail.c_4)
						.append(" ").append(checkMark).toString());
			}
			skuHolder.descriptionView.setText(skuDetail.d);
			skuHolder.priceView.setText(skuDetail.b);

			// Icons are chosen by sku id; any id other than the four listed falls back to ic_like.
			switch (skuDetail.a.b)
			{
				case "elliptical_donate_1":
					skuHolder.iconView.setImageDrawable(ContextCompat.getDrawable(skuHolder.adapter.context, R.drawable.ic_beer));
					break;
				case "elliptical_donate_2":
					skuHolder.iconView.setImageDrawable(ContextCompat.getDrawable(skuHolder.adapter.context, R.drawable.ic_cinema));
					break;
				case "elliptical_donate_3":
					skuHolder.iconView.setImageDrawable(ContextCompat.getDrawable(skuHolder.adapter.context, R.drawable.ic_lunch));
					break;
				case "elliptical_donate_4":
					skuHolder.iconView.setImageDrawable(ContextCompat.getDrawable(skuHolder.adapter.context, R.drawable.ic_dinner));
					break;
				default:
					skuHolder.iconView.setImageDrawable(ContextCompat.getDrawable(skuHolder.adapter.context, R.drawable.ic_like));
					break;
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
		{
			View itemView = inflater.inflate(R.layout.sku, viewGroup, false);
			return new SkuViewHolder(itemView, this);
		}
	}

	public static class SkuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
	{
		public final SkuAdapter adapter;
		public TextView titleView;
		public TextView descriptionView;
		public TextView priceView;
		public ImageView iconView;
		// Product currently bound to this holder
		public r0 product;

		public SkuViewHolder(View itemView, SkuAdapter adapter)
		{
			super(itemView);
			this.adapter = adapter;

			titleView = (TextView) itemView.findViewById(R.id.sku_title);
			descriptionView = (TextView) itemView.findViewById(R.id.sku_description);
			priceView = (TextView) itemView.findViewById(R.id.sku_price);
			iconView = (ImageView) itemView.findViewById(R.id.sku_icon);

			// Attach a click listener to the holder
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View view)
		{
			// A holder that was never bound has no product to buy.
			if (this.product == null)
				return;

			boolean isPurchased = adapter.skuDetails.a(product.a.b, e0.a_2.PURCHASED)
					!= null ? true : false;
			if (isPurchased)
				return;

			SkusActivity activity = adapter.activity;
			if (activity.purchaseInProgress)
				return;

			SkusPurchaseCallback callback = new SkusPurchaseCallback(activity, activity);
			f.a.a.a.b_2 client = activity.billingClient;
			r0.a_2 skuId = product.a;
			String productType = skuId.a;
			String sku = skuId.b;
			// Only one purchase flow may exist for the purchase request code
			if (client.i.get(51966) != null)
			{
				throw new IllegalArgumentException("Purchase flow associated with requestCode=" + 51966
						+ " already exists");
			}
			m0 listener = client.new a_2(callback, 51966);
			f_2 billing = client.b;
			Activity flowActivity = (Activity) client.a;
			// The listener is wrapped in g only when billing.d.e() is true; the flow is stored
			// before the purchase request is queued with client.d.
			m0 flowListener = billing.d.e() ? new g(billing, listener) : listener;
			g0 flow = new g0(flowActivity, 51966, flowListener, billing.c_4.c);
			client.i.append(51966, flow);
			client.d(new f.a.a.a.a_2(client, productType, sku, null));
			activity.purchaseInProgress = true;
		}
	}

	public class SkuListUpdateListener implements w.a_2
	{
		public final SkuAdapter adapter;

		public SkuListUpdateListener(SkuAdapter adapter)
		{
			this.adapter = adapter;
		}

		@Override
		public void a(w.c_2 store)
		{
			w.b_2 result = store.c("inapp");
			// A result whose b flag is false is dropped, so the adapter keeps its earlier list.
			if (!result.b)
				return;

			adapter.skuDetails = result;
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onDestroy()
	{
		f.a.a.a.b_2 checkout = this.billingClient;
		// Clearing the flows first means a result arriving after this point finds no flow in
		// onActivityResult.
		checkout.i.clear();

		// Stop the checkout and cancel its pending requests
		o.e_2 stopped = o.e_2.STOPPED;
		synchronized (checkout.c)
		{
			checkout.d.clear();
			checkout.e.c.clear();
			// A checkout still in INITIAL stays there, which also skips the counter decrement
			// below.
			if (checkout.h != o.e_2.INITIAL)
			{
				checkout.h = stopped;
			}
			if (checkout.g != null)
			{
				f_2.k requests = checkout.g;
				checkout.b.e.b(requests.a);
				checkout.g = null;
			}
			if (checkout.h == stopped)
			{
				f_2 billing = checkout.b;
				synchronized (billing.b)
				{
					// The counter is clamped at zero and the mismatch logged, so extra stops
					// cannot drive it negative; g() runs only once it reaches zero and c_4.b()
					// holds.
					if (--billing.n < 0)
					{
						billing.n = 0;
						f_2.q("Billing#onCheckoutStopped is called more than Billing#onCheckoutStarted");
					}
					if (billing.n == 0 && billing.c_4.b())
					{
						billing.g();
					}
				}
			}
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();
		if (id == android.R.id.home)
		{
			finish();
			return true;
		}
		else if (id == R.id.action_restore_purchases)
		{
			// Reruns the product query with SkusRestoreCallback in place of the list listener.
			w.d_2 builder = new w.d_2();
			builder.b.addAll(d0.a);
			builder.a("inapp", EllipticalWorkoutApplication.getDonationProductIds());
			this.billingClient.c(builder, new SkusRestoreCallback(SkusActivity.this,
					SkusActivity.this, true));
			return true;
		}
		// Other items are left to the default handling.
		return false;
	}

	/**
	 * Static entry point that reruns the product query on the given screen.
	 */
	public static void reloadSkus(SkusActivity activity) {
		activity.loadSkuDetails();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_purchase, menu);
		return true;
	}
}

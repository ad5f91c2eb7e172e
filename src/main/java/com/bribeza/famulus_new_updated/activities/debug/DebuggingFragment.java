/*
 * Shows debug log rows in a RecyclerView in three modes that share dataList and liveDebugAdapter:
 * paged loading on scroll (showLogs and loadMore), a single unpaged filtered list (applyFilter and
 * showFilterData) and a live view of the newest rows (startLive). Each mode builds a fresh list
 * and adapter; clearLogs and stopLive detach the scroll listener, observer and adapter before
 * another mode starts. Database work runs on one-shot executors, and results are posted to the
 * main thread through handler. DebugLogMenu receives this fragment, and stopDebugging and
 * deleteLogs act through DebuggingViewModel.
 */
package com.bribeza.famulus_new_updated.activities.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.category.CategoryActivity;
import com.bribeza.famulus_new_updated.activities.product.ProductActivity;
import com.bribeza.famulus_new_updated.activities.table.TableActivity;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.database.models.DebugLogs;
import com.bribeza.famulus_new_updated.databinding.FragmentDebuggingBinding;
import com.bribeza.famulus_new_updated.enumerations.DeviceUserType;
import com.bribeza.famulus_new_updated.enumerations.ViewMode;
import com.bribeza.famulus_new_updated.popup_menu.DebugLogMenu;
import com.bribeza.famulus_new_updated.utilities.DefaultExceptionHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DebuggingFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "DebuggingFragment";

    private FragmentDebuggingBinding binding;

    private DebuggingActivity debuggingActivity;

    private DebuggingViewModel mViewModel;
    private EndlessScrollListener endlessScrollListener;

    private LinearLayoutManager mLayoutManager;

    private Handler handler;
    private Observer<List<DebugLogs>> observer;
    private LiveData<List<DebugLogs>> liveData;

    private List<DebugLogs> dataList;

    private LiveDebugAdapter liveDebugAdapter;

    private DebugLogMenu debugLogMenu;

    /**
     * currentPage is the zero-based page used as the query's OFFSET multiplier; isLoading and
     * isLastPage gate loadMore and are reported to EndlessScrollListener.
     */
    private int currentPage = 0;
    private final int ITEMS_PER_PAGE = 20;
    private boolean isLoading = false;
    private boolean isLastPage = false;

    /**
     * SQL text inserted after "status = 1" in DebuggingViewModel's queries; the empty string means
     * no filter.
     */
    private String where = "";

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        debuggingActivity = (DebuggingActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentDebuggingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        binding.headerLayout.imageView1.setVisibility(View.GONE);
        binding.headerLayout.textViewTitle.setText(getString(R.string.debug_menu));
        binding.headerLayout.imageView4.setOnClickListener(this);

        // Replaces the handler the hosting activity installed, now bound to this fragment's
        // activity and context.
        Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(requireActivity(), requireContext()));

        mViewModel = new ViewModelProvider(this).get(DebuggingViewModel.class);

        handler = new Handler(Looper.getMainLooper());

        mLayoutManager = new LinearLayoutManager(getActivity());

        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());

        initializeObservables();
        initDebugMenu();
        showLogs();
    }

    /**
     * The list is emptied on screen at once by the fresh adapter, then every matching row is
     * loaded in one query with no paging or scroll listener.
     */
    private void showFilterData() {
        dataList = new ArrayList<>();
        liveDebugAdapter = new LiveDebugAdapter(requireActivity(), dataList);
        binding.recyclerView.setAdapter(liveDebugAdapter);

        // Runs the whole filter query in the background; the rows are appended to dataList and the
        // adapter notified on the main thread, only when rows came back.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                List<DebugLogs> debugLogsList = mViewModel.get(where);
                if (!debugLogsList.isEmpty()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dataList.addAll(debugLogsList);
                            liveDebugAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
        executorService.shutdown();
    }

    /**
     * Resets the page to zero and detaches any live observer, then attaches a new adapter and
     * scroll listener. The first page is requested directly because an empty list produces no
     * scroll events. It relies on isLoading and isLastPage being false, as they are at start and
     * after clearLogs.
     */
    public void showLogs() {
        currentPage = 0;
        stopLive();
        dataList = new ArrayList<>();
        liveDebugAdapter = new LiveDebugAdapter(requireActivity(), dataList);
        binding.recyclerView.setAdapter(liveDebugAdapter);

        endlessScrollListener = new EndlessScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loadMore();
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }
        };

        binding.recyclerView.addOnScrollListener(endlessScrollListener);

        loadMore();
    }

    private void initDebugMenu() {
        debugLogMenu = new DebugLogMenu(requireActivity(), debuggingActivity, this);
        debugLogMenu.build();
    }

    /**
     * clearLogs removes the paging listener first, so live mode never pages. Each emission of
     * getLive(20) replaces the entire list, and observing with the view lifecycle owner stops
     * updates when the view is destroyed.
     */
    public void startLive() {
        clearLogs();
        dataList = new ArrayList<>();
        liveDebugAdapter = new LiveDebugAdapter(requireActivity(), dataList);
        binding.recyclerView.setAdapter(liveDebugAdapter);

        observer = new Observer<List<DebugLogs>>() {
            @Override
            public void onChanged(List<DebugLogs> debugLogs) {

                dataList.clear();
                dataList.addAll(debugLogs);
                liveDebugAdapter.notifyDataSetChanged();
            }
        };

        liveData = mViewModel.getLive(ITEMS_PER_PAGE);
        liveData.observe(getViewLifecycleOwner(), observer);
    }

    public void stopLive() {
        if (observer != null) {
            // liveData is always set together with observer in startLive, so it is non-null here.
            liveData.removeObserver(observer);
        }
        // Clean up the RecyclerView adapter
        observer = null;
        liveDebugAdapter = null;
        binding.recyclerView.setAdapter(null);
    }

    /**
     * Resets the paging state and removes the scroll listener so a later mode starts from page 0
     * with no stale listener firing loadMore.
     */
    public void clearLogs() {
        // Reset scroll listener
        currentPage = 0;
        isLoading = false;
        isLastPage = false;
        if (endlessScrollListener != null) {
            endlessScrollListener.resetState();
            binding.recyclerView.removeOnScrollListener(endlessScrollListener);
        }
        // Clean up the adapter
        endlessScrollListener = null;
        liveDebugAdapter = null;
        binding.recyclerView.setAdapter(null);
    }

    // -----------------------------------------------------------------------------------------

    private void loadMore() {
        // Skips the call while a page is in flight or after an empty page has been seen.
        if (isLoading || isLastPage) return;

        // Mark as loading before the delayed background load so repeated scroll events don't start duplicate loads
        isLoading = true;

        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                 try {
                     // Waits half a second before querying; an interrupt is rethrown as a
                     // RuntimeException on the executor thread, and isLoading then stays true.
                     Thread.sleep(500);
                 } catch (InterruptedException e) {
                     throw new RuntimeException(e);
                 }
                isLoading = true;

                // The offset is currentPage * ITEMS_PER_PAGE; for example, page 2 asks for 20 rows
                // after skipping 40, newest id first.
                List<DebugLogs> logs = mViewModel.get(currentPage, ITEMS_PER_PAGE, where);

                if (logs.isEmpty()) {
                    // An empty page marks the end, so the scroll listener stops asking for more.
                    isLastPage = true;
                } else {

                    // The page advances on the background thread before the rows reach the list,
                    // so the next call asks for the following page.
                    currentPage++;

                    if (!logs.isEmpty()) {

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // start is read on the main thread when the rows are appended; for
                                // example, with 20 rows shown, 20 new rows are reported as
                                // inserted at positions 20 to 39.
                                int start = dataList.size();
                                dataList.addAll(logs);
                                liveDebugAdapter.notifyItemRangeInserted(start, logs.size());
                            }
                        });
                    }
                }
                // Cleared for both outcomes, so scrolling can trigger the next page unless the
                // last page was reached.
                isLoading = false;
            }
        });
        executorService.shutdown();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.imageView4) {
            debugLogMenu.show(binding.headerLayout.imageView4);
        }
    }

    /**
     * Turns debugging off in the background, then leaves on the main thread. A stored WAITER type,
     * also the default, goes to TableActivity; every other type goes by view mode, to
     * CategoryActivity for Category and to ProductActivity otherwise.
     */
    public void stopDebugging() {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                mViewModel.stopDebugging();

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            int userType = Storage.get("utk", DeviceUserType.WAITER.ordinal());
                            Class activity = userType == DeviceUserType.WAITER.ordinal() ? TableActivity.class : Storage.get("vm", ViewMode.Category.ordinal()) == ViewMode.Category.ordinal() ? CategoryActivity.class : ProductActivity.class;
                            Intent intent = new Intent(requireActivity(), activity);
                            startActivity(intent);
                            requireActivity().finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Deletes the logs through DebuggingViewModel.delete(), then empties the shown list on the
     * main thread.
     */
    public void deleteLogs() {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                mViewModel.delete();

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dataList.clear();
                        liveDebugAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * where is stored before any reload so that the next queries use it. An empty filter returns
     * to paged mode; anything else loads the whole filtered list at once.
     */
    public void applyFilter(String where) {
        this.where = where;
        clearLogs();
        stopLive();

        if (where.isEmpty()) {
            showLogs();
        } else {
            showFilterData();
        }
    }

    private void initializeObservables() {

    }


}

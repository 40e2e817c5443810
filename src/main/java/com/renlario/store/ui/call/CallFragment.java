/*
 * Shows the current site's recent calls and a summary of today's activity. onCreateView inflates
 * the layout and builds the binding by hand. onViewCreated then reads up to 150 call rows from the
 * local database into CallModel objects, names unknown callers from stored orders, and tallies
 * today's calls and their durations. It then writes the totals into the binding and hands the list
 * to a RecyclerView adapter. The binding field links these callbacks, so onViewCreated relies on
 * onCreateView having run first, and onDestroyView clears it.
 */
package com.renlario.store.ui.call;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlario.store.R;
import app.ui.adapters.FragmentCallAdapter;
import app.handlers.CallItemClickHandler;
import app.order.ui.OrderDatabaseHelper;
import app.order.ui.StoreSettings;
import com.renlario.store.databinding.FragmentCallBinding;
import com.renlario.store.models.CallModel;
import app.order.viewmodel.OrderListViewModel;

import ir.hamsaa.persiandatepicker.date.PersianDateImpl;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class CallFragment extends Fragment {

    public FragmentCallBinding binding;
    /**
     * Scoped to the hosting activity through the two producers, so the instance is shared within
     * that activity and created on first access.
     */
    public final Lazy viewModel= FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(OrderListViewModel.class),new ActivityViewModelStoreProducer(this),new ActivityViewModelFactoryProducer(this));



    /**
     * Passed unchanged to the adapter; onViewCreated switches both to the alternate package when
     * StoreSettings.vira.getW4b() returns "allow".
     */
    public boolean whatsaBusiness=false;
    public String packageName="com.whatsapp";
        @Override
        public View onCreateView(LayoutInflater inflater,
                                 ViewGroup container, Bundle savedInstanceState) {

            // Each lookup sets id before its null check, so when the chain fails, id still holds
            // the missing view's ID for the exception below.
            View inflate = inflater.inflate(R.layout.fragment_call, container, false);
            int id = R.id.ans_call;
            TextView textView = inflate.findViewById(id);
            if (textView != null) {
                id = R.id.cus_call;
                TextView textView2 = inflate.findViewById(id);
                if (textView2 != null) {
                    id = R.id.linearLayout3;
                    LinearLayout linearLayout = inflate.findViewById(id);
                    if (linearLayout != null) {
                        id = R.id.num_call;
                        TextView textView3 = inflate.findViewById(id);
                        if (textView3 != null) {
                            id = R.id.rec_call;
                            RecyclerView recyclerView = inflate.findViewById(id);
                            if (recyclerView != null) {
                                id = R.id.textView2;
                                TextView textView4 = inflate.findViewById(id);
                                if (textView4 != null) {
                                    id = R.id.uno_call;
                                    TextView textView5 = inflate.findViewById(id);
                                    if (textView5 != null) {
                                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                        binding = new FragmentCallBinding(
                                                constraintLayout,
                                                textView,
                                                textView2,
                                                linearLayout,
                                                textView3,
                                                recyclerView,
                                                textView4,
                                                textView5
                                        );
                                        return constraintLayout;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Any missing view ends here with a NullPointerException naming its resource, e.g. a
            // layout without rec_call reports that ID.
            String str = "Missing required view with ID: ";
            String resourceName = inflate.getResources().getResourceName(id);
            throw new NullPointerException(str + resourceName);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            if(Intrinsics.areEqual(StoreSettings.vira.getW4b(), "allow")){
                whatsaBusiness=true;
                packageName="com.whatsapp.w4b";
            }


            //ایجاد تاریخ
            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
            // Today's date as yyyy-MM-dd; a call counts as today only if the part of its stored
            // timestamp before the first space equals this text exactly.
            String strDate=simpleDateFormat.format(new Date());
            CallModel callModel;
            ArrayList<CallModel> call=new ArrayList<>();
            // Counters for today's calls only: zero counts calls whose duration text was fully
            // parsed, two counts all calls, one counts unknown callers with no matching order, and
            // sabtShode counts callers that are named or matched.
            int zero=0;
            int sabtShode=0;
            int one=0;
            int two=0;
            int minuteTi=0;
            int secondTi=0;
            int hourTi=0;


            Context requireContext =requireContext();

            SQLiteDatabase readableDatabase = new OrderDatabaseHelper(requireContext).getReadableDatabase();
            // Newest first by dat, at most 150 rows for the current site, skipping rows whose data
            // contains the text comment; today's counters therefore see only today's calls among
            // these rows.
            Cursor calCu=readableDatabase.rawQuery("SELECT * FROM call WHERE site=? AND data NOT LIKE '%comment%' ORDER BY dat DESC LIMIT 150",new String[]{String.valueOf(StoreSettings.site.getUrl())});

            if(calCu.moveToFirst()){
                do{
                    callModel = new CallModel();

                    // Columns are read by position: 1 phone, 2 key, 3 duration text with an
                    // optional name after ***, 4 user, 5 timestamp.
                    String string = calCu.getString(1);
                    callModel.setPhone(string);

                    String string1 = calCu.getString(2);
                    callModel.setKey(string1);

                    String string2 = calCu.getString(3);
                    List charlist =StringsKt.split(string2, new String[]{"***"}, false, 0);
                    callModel.setData((String)charlist.get(0));
                    // The name is set only when exactly one *** separator is present; with none or
                    // several, the model keeps its initial name.
                    if (charlist.size() == 2) {
                        callModel.setName((String)charlist.get(1));
                    }

                    String string3 = calCu.getString(4);
                    callModel.setUser(string3);
                    String string4 = calCu.getString(5);
                    callModel.setDate(string4);



                    // an unknown caller counts as registered only if an order with that phone exists
                    boolean auth =true;
                    // Only callers named with this marker are looked up: the newest order whose
                    // phone contains this number supplies the name from column 4; a caller with no
                    // match stays marked and is counted in one.
                    if(Intrinsics.areEqual(callModel.getName(), "ناشناس")) {
                        Cursor cur = readableDatabase.rawQuery("SELECT * FROM orderData WHERE site=? AND phone LIKE ? ORDER BY ID DESC LIMIT 1",new String[]{String.valueOf(StoreSettings.site.getUrl()), "%" + callModel.getPhone() + "%"});

                        if (cur.moveToFirst()) {
                            String string5 = cur.getString(4);
                            callModel.setName(string5);
                            auth=true;
                        }else {
                            auth=false;
                        }
                        cur.close();
                    }




                   // Stays false unless the timestamp is read and matches, so a null or malformed
                   // timestamp leaves the call out of every counter and the duration sum, though
                   // it still appears in the list.
                   boolean today = false;
                   try {
                       String string5 = calCu.getString(5);
                       List dateParts = StringsKt.split(string5, new String[]{" "}, false, 0);
                       boolean isToday = Intrinsics.areEqual((String) dateParts.get(0), strDate);


                       if (isToday) {
                           if (auth) {
                               sabtShode += 1;
                           } else {
                               one += 1;
                           }
                           two += 1;
                           today = true;
                       }
                   }catch (Exception ignored){}

                    // call durations are summed only for today's calls
                    if (today) {
                    try {
                    // A duration text of exactly "0" adds no time and is not counted in zero.
                    boolean noData= Intrinsics.areEqual(callModel.getData(),"0");
                    if(!noData) {

                        // Segments separated by و each hold a number, a space and a unit, e.g. "5
                        // دقیقه" adds 5 to minuteTi; units other than hour, minute or second are
                        // ignored.
                        Iterator data = StringsKt.split(callModel.getData(), new String[]{"و"}, false, 0).iterator();

                        while (data.hasNext()) {
                            String next = (String) data.next();
                            String part = StringsKt.trim(next).toString();
                            String[] separator = new String[]{" "};
                            // A segment lacking a second word or a valid integer throws; the catch
                            // then skips the rest of this call, keeping amounts already added and
                            // leaving zero unchanged.
                            List words = StringsKt.split(part, separator, false, 0);
                            boolean isMinute = Intrinsics.areEqual(StringsKt.trim((String) words.get(1)).toString(), "دقیقه");
                            if (isMinute) {
                                minuteTi += Integer.parseInt(StringsKt.trim((String) words.get(0)).toString());
                            } else {
                                boolean isSecond = Intrinsics.areEqual(StringsKt.trim((String) words.get(1)).toString(), "ثانیه");
                                if (isSecond) {
                                    secondTi += Integer.parseInt(StringsKt.trim((String) words.get(0)).toString());
                                } else {
                                    boolean isHour = Intrinsics.areEqual(StringsKt.trim((String) words.get(1)).toString(), "ساعت");
                                    if (isHour) {
                                        hourTi += Integer.parseInt(StringsKt.trim((String) words.get(0)).toString());
                                    }

                                }
                            }
                        }
                        zero+=1;
                    }
                    }catch (Exception ignored){}
                    }

                    // Every row is listed whatever its date or parse result, so the list covers up
                    // to 150 calls while the counters cover only today's.
                    call.add(callModel);

                }while(calCu.moveToNext());

            }

            calCu.close();
            readableDatabase.close();



            FragmentCallBinding str = binding;
            str.ansCall.setText(String.valueOf(zero));
            str = binding;
            str.numCall.setText(String.valueOf(two));
            str = binding;
            str.unoCall.setText(String.valueOf(one));
            str = binding;
            str.cusCall.setText(String.valueOf(sabtShode));


            // Seconds carry before minutes so their overflow can reach hours: 59 min 90 s becomes
            // 60 min 30 s, then 1 h 0 min 30 s; hours never wrap.
            if(secondTi>=60){
                minuteTi+=secondTi/60;
                secondTi = secondTi%60;
            }
            if(minuteTi>=60){
                hourTi+=minuteTi/60;
                minuteTi=minuteTi%60;
            }

            PersianDateImpl persianDate=new PersianDateImpl();
            Locale locale=Locale.getDefault();
            SimpleDateFormat simpleDateFormat1=new SimpleDateFormat("HH:mm:ss",locale);
            persianDate.setDate(new Date(System.currentTimeMillis()));
            // Joins the Persian date and clock time, then keeps only the text before the first
            // space, so the formatted time is discarded.
            String persian=(String)StringsKt.split(persianDate.getPersianYear() + "-" + persianDate.getPersianMonth() + "-" + persianDate.getPersianDay() + " " + simpleDateFormat1.format(System.currentTimeMillis()) ,new String[]{" "}, false, 0).get(0);


            str = binding;
            // Parts are not padded, so 1 hour 5 minutes 3 seconds appears as 1:5:3.
            str.textView2.setText(" امروز "+persian + "   مجموع مکالمه: " + hourTi + ":" + minuteTi + ":" + secondTi);


            str = binding;
            str.recCall.setLayoutManager(new LinearLayoutManager(this.requireContext()));
            Context context = this.requireContext();
            FragmentCallAdapter adapter = new FragmentCallAdapter(context, call,whatsaBusiness,packageName);
            str = binding;
            str.recCall.setAdapter(adapter);


            // The handler gets this fragment and the same list instance the adapter shows.
            adapter.onItemClick = new CallItemClickHandler(this,call);


        }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the view hierarchy be released while the fragment lives on; binding is null until
        // the next onCreateView.
        binding = null;
    }
}

package app.network;

import com.renlario.store.models.AddOrder;
import com.renlario.store.models.Attributes;
import com.renlario.store.models.CallModel;
import com.renlario.store.models.CatModel;
import com.renlario.store.models.Customer;
import com.renlario.store.models.HistoryStatus;
import com.renlario.store.models.LisModel;
import com.renlario.store.models.Order;
import com.renlario.store.models.OrderNote;
import com.renlario.store.models.Product;
import com.renlario.store.models.ProductReport;
import com.renlario.store.models.Responses;
import com.renlario.store.models.SalesTotal;

import i.f0;

import java.util.ArrayList;
import java.util.Map;

import k.d.a;
import k.d.c_2;
import k.d.e_2;
import k.d.f_2;
import k.d.i_2;
import k.d.k_2;
import k.d.l_2;
import k.d.o;
import k.d.q;
import k.d.s;
import k.d.t;
import k.d.u;

import retrofit2.Call;

/**
 * Every method returns a Call, so nothing is sent until the caller executes or enqueues it; the
 * token is always passed under the name Authorization.
 */
public interface OrderApi {
    /**
     * The same "status-history" path is also read as a HistoryStatus, so each method expects a
     * different response shape.
     */
    @f_2("status-history")
    Call<ArrayList<Order>> getOrderHistory(@i_2("Authorization") String token, @u Map<String, String> query);

    @f_2("report-order")
    Call<SalesTotal> getSalesReport(@i_2("Authorization") String token, @u Map<String, String> query);

    @f_2("status-history")
    Call<HistoryStatus> getStatusHistory(@i_2("Authorization") String token, @u Map<String, String> query);

    @f_2("vira-login")
    Call<Responses> login(@i_2("Authorization") String token, @t("fb_token") String fbToken);

    @e_2
    @o("call-data")
    Call<Responses> sendCallData(@i_2("Authorization") String token, @c_2("callData[]") ArrayList<String> callData);

    @f_2("orders/{id}/notes")
    Call<ArrayList<OrderNote>> getOrderNotes(@i_2("Authorization") String token, @s("id") long id);

    @f_2("get-orders")
    Call<ArrayList<Order>> getOrders(@i_2("Authorization") String token, @i_2("cache-control") String cacheControl, @u Map<String, String> query);

    @k_2({"Content-Type: application/json"})
    @o("orders/{id}/notes")
    Call<OrderNote> addOrderNote(@i_2("Authorization") String token, @s("id") long id, @a OrderNote orderNote);

    @e_2
    @o("tapin")
    Call<Object> tapIn(@i_2("Authorization") String token, @c_2("orderIds[]") ArrayList<Long> orderIds);

    /**
     * Takes a list of order ids, while updateOrderStatusById sends a single "orderId" to the same
     * path.
     */
    @e_2
    @o("up-order")
    Call<Responses> updateOrderStatus(@i_2("Authorization") String token, @c_2("orderIds[]") ArrayList<Long> orderIds, @c_2("orderSt") String orderStatus);

    /**
     * Three overloads share this path and differ only in their parts and their order, so callers
     * pick one by the argument types.
     */
    @l_2
    @o("product/image/{id}")
    Call<Responses> uploadProductImages(@i_2("Authorization") String token, @s("id") long id, @q f0.c_2 image);

    @k_2({"Content-Type: application/json"})
    @o("add-order")
    Call<Order> addOrder1(@i_2("Authorization") String token, @a AddOrder addOrder);

    @e_2
    @o("up-order")
    Call<Responses> updateOrderStatusById(@i_2("Authorization") String token, @c_2("orderId") long orderId, @c_2("orderSt") String orderStatus);

    @l_2
    @o("product/image/{id}")
    Call<Responses> uploadProductImages(@i_2("Authorization") String token, @s("id") long id, @q("urls[]") ArrayList<String> urls, @q ArrayList<f0.c_2> images);

    @f_2("calls")
    Call<ArrayList<CallModel>> getCalls(@i_2("Authorization") String token);

    @f_2("customers")
    Call<ArrayList<Customer>> getCustomers(@i_2("Authorization") String token, @u Map<String, String> query);

    @f_2("report-product")
    Call<ArrayList<ProductReport>> getProductReports(@i_2("Authorization") String token, @u Map<String, String> query);

    @f_2("cat-pr")
    Call<ArrayList<CatModel>> getCategoryProducts(@i_2("Authorization") String token);

    @f_2("products")
    Call<ArrayList<Product>> getProducts(@i_2("Authorization") String token, @u Map<String, String> query);

    @f_2("status")
    Call<Responses> getStatus(@i_2("Authorization") String token);

    @f_2("calls")
    Call<ArrayList<CallModel>> getCalls(@i_2("Authorization") String token, @u Map<String, String> query);

    @f_2("attributes")
    Call<ArrayList<Attributes>> getAttributes(@i_2("Authorization") String token);

    /**
     * The license calls send no token, so they can run before login.
     */
    @f_2("validation-license")
    Call<LisModel> validate(@u Map<String, String> query);

    @k_2({"Content-Type: application/json"})
    @o("up-pr")
    Call<Responses> updateProduct(@i_2("Authorization") String token, @a Map<String, String> body);

    @f_2("get-role")
    Call<Responses> getRole(@i_2("Authorization") String token);

    @f_2("factor")
    Call<Responses> getFactor(@i_2("Authorization") String token);

    @e_2
    @o("get-order-id")
    Call<ArrayList<Order>> getOrdersByIds(@i_2("Authorization") String token, @c_2("orderIds[]") ArrayList<Integer> orderIds);

    @f_2("install-license")
    Call<LisModel> installLicense1(@u Map<String, String> query);

    /**
     * Shares its path with getProductReports but returns a Responses instead of a list.
     */
    @f_2("report-product")
    Call<Responses> fetchProductReport(@i_2("Authorization") String token);

    @k_2({"Content-Type: application/json"})
    @o("product")
    Call<Product> createProduct(@i_2("Authorization") String token, @a Product product);

    /**
     * Takes no token and no parameters, and is resolved against the base URL given to the factory.
     */
    @f_2("checkVer.php")
    Call<Responses> checkVersion();

    @l_2
    @o("product/image/{id}")
    Call<Responses> uploadProductImages(@i_2("Authorization") String token, @s("id") long id, @q ArrayList<f0.c_2> images, @q("urls[]") ArrayList<String> urls, @q f0.c_2 uploadFile);
}

/*
 * Declares the Retrofit endpoints the app calls for orders, order notes, calls, customers,
 * products, attributes, reports, roles and licenses. Each path is resolved against the base URL of
 * the Retrofit instance that creates the proxy, such as one from RetrofitFactory.createRetrofit.
 * Nearly every method takes the Authorization header value as its first argument; validate,
 * installLicense1 and checkVersion send none. A method only returns a Call, so no request goes out
 * until the caller runs execute or enqueue, and the return type decides what the Gson converter
 * parses the body into.
 */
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

import okhttp3.MultipartBody;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import retrofit2.Call;

public interface OrderApi {
    /**
     * getOrderHistory and getStatusHistory both hit status-history with the same arguments but
     * parse the body differently: one expects a JSON array of orders and the other a single
     * HistoryStatus object, so the caller must pick the one that matches the reply.
     */
    @GET("status-history")
    Call<ArrayList<Order>> getOrderHistory(@Header("Authorization") String token, @QueryMap Map<String, String> query);

    @GET("report-order")
    Call<SalesTotal> getSalesReport(@Header("Authorization") String token, @QueryMap Map<String, String> query);

    @GET("status-history")
    Call<HistoryStatus> getStatusHistory(@Header("Authorization") String token, @QueryMap Map<String, String> query);

    @GET("vira-login")
    Call<Responses> login(@Header("Authorization") String token, @Query("fb_token") String fbToken);

    /**
     * For a form field bound to a list, Retrofit writes one callData[] pair per element, so three
     * strings give callData[]=a&callData[]=b&callData[]=c, and an empty list sends no such field.
     */
    @FormUrlEncoded
    @POST("call-data")
    Call<Responses> sendCallData(@Header("Authorization") String token, @Field("callData[]") ArrayList<String> callData);

    @GET("orders/{id}/notes")
    Call<ArrayList<OrderNote>> getOrderNotes(@Header("Authorization") String token, @Path("id") long id);

    @GET("get-orders")
    Call<ArrayList<Order>> getOrders(@Header("Authorization") String token, @Header("cache-control") String cacheControl, @QueryMap Map<String, String> query);

    @Headers({"Content-Type: application/json"})
    @POST("orders/{id}/notes")
    Call<OrderNote> addOrderNote(@Header("Authorization") String token, @Path("id") long id, @Body OrderNote orderNote);

    /**
     * With Object as the type, Gson parses the body into generic maps, lists, strings and doubles,
     * so callers must cast what they read.
     */
    @FormUrlEncoded
    @POST("tapin")
    Call<Object> tapIn(@Header("Authorization") String token, @Field("orderIds[]") ArrayList<Long> orderIds);

    /**
     * updateOrderStatus and updateOrderStatusById post to the same up-order path. The first sends
     * a list under orderIds[], the second a single value under orderId, and both send the new
     * status under orderSt.
     */
    @FormUrlEncoded
    @POST("up-order")
    Call<Responses> updateOrderStatus(@Header("Authorization") String token, @Field("orderIds[]") ArrayList<Long> orderIds, @Field("orderSt") String orderStatus);

    @Multipart
    @POST("product/image/{id}")
    Call<Responses> uploadProductImages(@Header("Authorization") String token, @Path("id") long id, @Part MultipartBody.Part image);

    @Headers({"Content-Type: application/json"})
    @POST("add-order")
    Call<Order> addOrder1(@Header("Authorization") String token, @Body AddOrder addOrder);

    @FormUrlEncoded
    @POST("up-order")
    Call<Responses> updateOrderStatusById(@Header("Authorization") String token, @Field("orderId") long orderId, @Field("orderSt") String orderStatus);

    @Multipart
    @POST("product/image/{id}")
    Call<Responses> uploadProductImages(@Header("Authorization") String token, @Path("id") long id, @Part("urls[]") ArrayList<String> urls, @Part ArrayList<MultipartBody.Part> images);

    @GET("calls")
    Call<ArrayList<CallModel>> getCalls(@Header("Authorization") String token);

    @GET("customers")
    Call<ArrayList<Customer>> getCustomers(@Header("Authorization") String token, @QueryMap Map<String, String> query);

    @GET("report-product")
    Call<ArrayList<ProductReport>> getProductReports(@Header("Authorization") String token, @QueryMap Map<String, String> query);

    @GET("cat-pr")
    Call<ArrayList<CatModel>> getCategoryProducts(@Header("Authorization") String token);

    @GET("products")
    Call<ArrayList<Product>> getProducts(@Header("Authorization") String token, @QueryMap Map<String, String> query);

    @GET("status")
    Call<Responses> getStatus(@Header("Authorization") String token);

    @GET("calls")
    Call<ArrayList<CallModel>> getCalls(@Header("Authorization") String token, @QueryMap Map<String, String> query);

    @GET("attributes")
    Call<ArrayList<Attributes>> getAttributes(@Header("Authorization") String token);

    @GET("validation-license")
    Call<LisModel> validate(@QueryMap Map<String, String> query);

    /**
     * Gson serializes the map as a flat JSON object whose values are all strings.
     */
    @Headers({"Content-Type: application/json"})
    @POST("up-pr")
    Call<Responses> updateProduct(@Header("Authorization") String token, @Body Map<String, String> body);

    @GET("get-role")
    Call<Responses> getRole(@Header("Authorization") String token);

    @GET("factor")
    Call<Responses> getFactor(@Header("Authorization") String token);

    /**
     * Order ids are Integer here, while tapIn and updateOrderStatus take Long ids.
     */
    @FormUrlEncoded
    @POST("get-order-id")
    Call<ArrayList<Order>> getOrdersByIds(@Header("Authorization") String token, @Field("orderIds[]") ArrayList<Integer> orderIds);

    @GET("install-license")
    Call<LisModel> installLicense1(@QueryMap Map<String, String> query);

    @GET("report-product")
    Call<Responses> fetchProductReport(@Header("Authorization") String token);

    @Headers({"Content-Type: application/json"})
    @POST("product")
    Call<Product> createProduct(@Header("Authorization") String token, @Body Product product);

    @GET("checkVer.php")
    Call<Responses> checkVersion();

    @Multipart
    @POST("product/image/{id}")
    Call<Responses> uploadProductImages(@Header("Authorization") String token, @Path("id") long id, @Part ArrayList<MultipartBody.Part> images, @Part("urls[]") ArrayList<String> urls, @Part MultipartBody.Part uploadFile);
}

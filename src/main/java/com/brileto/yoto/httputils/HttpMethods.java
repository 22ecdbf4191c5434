/*
 * Keeps one shared instance that issues the app's HTTP calls through two Retrofit services with
 * the same OkHttp settings: httpService for the customer base URL and httpServiceManager for the
 * supplier base URL. Each public method builds an Observable from the matching HttpService call
 * and passes it to toSubscribe. toSubscribe runs the request on the IO scheduler and delivers the
 * result on the Android main thread to the caller's Subscriber. Many calls also add the logged-in
 * user's id from AppContext, and send an empty id when no user bean is present. Both services are
 * created once, in the private constructor, when getInstance is first called.
 */
package com.brileto.yoto.httputils;

import com.google.gson.internal.LinkedTreeMap;
import com.brileto.yoto.entity.EasyUIDataGridResult;
import com.brileto.yoto.entity.HttpResult;
import com.brileto.yoto.mainpage.AppContext;
import com.brileto.yoto.utils.PreferencesUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 用来统一处理Http请求
 */
public class HttpMethods {
    //超时时间
    private static final int DEFAULT_TIMEOUT = 2;
    //Retrofit对象
    private Retrofit retrofit;
    /**
     * Second Retrofit instance, built from the same client builder as retrofit but pointed at the
     * supplier base URL.
     */
    private Retrofit retrofitManager;
    //Http访问网络接口
    private HttpService httpService;
    /**
     * Proxy over retrofitManager; the supplier-side methods below (authentication, deposits,
     * grabs, manager triplines) go through it instead of httpService.
     */
    private HttpService httpServiceManager;
    /**
     * Serializes a request body by writing it into an in-memory okio Buffer and decoding the bytes
     * as UTF-8; a null body yields "" and an IOException yields a fixed marker string instead of
     * propagating.
     */
    private static String bodyToString(final RequestBody body) {
        try {
            final Buffer buffer = new Buffer();
            // writeTo cannot be called on a null body, so the null case returns early with an
            // empty string.
            if (body != null)
                body.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            // Swallows the exception, so callers cannot tell a failed write from a body whose text
            // happens to equal this marker.
            return "did not work";
        }
    }



    //私有构造方法
    private HttpMethods() {
        // A single builder configures both clients; build() is called once per Retrofit below, so
        // each gets its own OkHttpClient with identical timeout, interceptor and retry settings.
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // Only the connect phase is limited to 2 seconds; read and write timeouts stay at the
        // builder's defaults.
        httpClientBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);

        // Runs for every request from either client and attaches a form-encoded UTF-8 Content-Type
        // header; addHeader appends a header line rather than replacing an existing one.
        httpClientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Requests are immutable, so the original is copied through newBuilder and the
                // header is added to the copy.
                Request original = chain.request();
                // Request customization: add request headers
                Request.Builder requestBuilder = original.newBuilder()
                        .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                Request request = requestBuilder.build();
                // Hands the modified request on down the chain; returning its response leaves the
                // response untouched.
                return chain.proceed(request);

            }
        }).retryOnConnectionFailure(true);


        // Customer base URL, overridable through the system property yoto.customer.url; Retrofit
        // rejects a base URL that does not end in "/", so any override must keep the trailing
        // slash.
        retrofit = new Retrofit.Builder()
                .client(httpClientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(System.getProperty("yoto.customer.url", "http://travel-club.example:8083/customer-web/"))
                .build();


        // Supplier base URL, overridable through yoto.supplier.url under the same trailing-slash
        // rule.
        retrofitManager = new Retrofit.Builder()
                .client(httpClientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(System.getProperty("yoto.supplier.url", "http://travel-club.example:8084/supplier-web/"))
                .build();



        // Retrofit generates the proxy from the HttpService annotations; both proxies share the
        // same interface but resolve paths against different base URLs.
        httpService = retrofit.create(HttpService.class);
        httpServiceManager = retrofitManager.create(HttpService.class);
    }


    //在访问HttpMethods时创建单例
    private static class SingletonHolder {
        /**
         * The holder class is initialized on the first getInstance call, and JVM class
         * initialization runs the constructor exactly once even under concurrent first calls.
         */
        private static final HttpMethods INSTANCE = new HttpMethods();
    }


    //获取单例
    public static HttpMethods getInstance() {
        return SingletonHolder.INSTANCE;
    }



    /**
     * subscribeOn moves the network call off the main thread, observeOn delivers
     * onNext/onError/onCompleted on the Android main thread so subscribers can touch views, and
     * unsubscribeOn keeps teardown on the IO scheduler.
     */
    private <T> void toSubscribe(Observable<T> o, Subscriber<T> s){
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }


    /**
     * Reads the "id" entry of the current user bean; with no bean it returns "", so user-scoped
     * requests are still sent, just with an empty id. If get("id") yields null, toString throws
     * NullPointerException.
     */
    private String getUserId(){
        if(AppContext.getInstance().getUserBean()!=null){
            return AppContext.getInstance().getUserBean().get("id").toString();
        }else{
            return "";
        }
    }

    /**
     * The user bean is only used as a logged-in check; the name itself comes from the "username"
     * preference, defaulting to "".
     */
    private String getUserName(){
        if(AppContext.getInstance().getUserBean()!=null){
            return PreferencesUtils.getString("username","");
        }else{
            return "";
        }
    }

    /**
     * Forwards the paging and filter arguments in order and appends the current user id as the
     * last parameter.
     */
    public void getTriplines(Subscriber<HttpResult<LinkedTreeMap>> subscriber,int page,int rows,int groupBy,String place,String dateString1,String dateString2){
        Observable<HttpResult<LinkedTreeMap>> observable= httpService.getTriplines(page,rows,groupBy,place,dateString1,dateString2,getUserId());
        this.toSubscribe(observable,subscriber);
    }

    /**
     * Same parameter shape as getTriplines, but calls the completed-tripline endpoint.
     */
    public void getCompletedTripline(Subscriber<HttpResult<LinkedTreeMap>> subscriber,int page,int rows,int groupBy,String place,String dateString1,String dateString2){
        Observable<HttpResult<LinkedTreeMap>> observable= httpService.getCompletedTripline(page,rows,groupBy,place,dateString1,dateString2,getUserId());
        this.toSubscribe(observable,subscriber);
    }


    /**
     * Paged list; the user id is appended after page and rows.
     */
    public void getManager(Subscriber<HttpResult<LinkedTreeMap>> subscriber,int page,int rows){
        Observable<HttpResult<LinkedTreeMap>> observable= httpService.getManager(page,rows,getUserId());
        this.toSubscribe(observable,subscriber);
    }

    /**
     * Unlike most paged calls here, the user id is passed first, ahead of page and rows, matching
     * the HttpService signature.
     */
    public void getHomeLineAndGuide(Subscriber<HttpResult<LinkedTreeMap>> subscriber,int page,int rows){
        Observable<HttpResult<LinkedTreeMap>> observable= httpService.getHomeLineAndGuide(getUserId(),page,rows);
        this.toSubscribe(observable,subscriber);
    }

    /**
     * The user id is prepended to the trip request fields; prices are ints, so any fractional
     * amounts must be rounded by the caller.
     */
    public void publishTripline(Subscriber<HttpResult<String>> subscriber, String departCity, String arrivalCity, int adultNum, String transType, String startDate, String endDate, int minPrice, int maxPrice, String mark) {
        Observable<HttpResult<String>> observable= httpService.publishTripline(getUserId(), departCity,  arrivalCity,  adultNum,  transType,  startDate,  endDate,  minPrice,  maxPrice,  mark);
        this.toSubscribe(observable,subscriber);
    }

    /**
     * Looks up a trip by its id alone; no user id is sent.
     */
    public void getTripLineDetail(Subscriber<HttpResult<LinkedTreeMap>> subscriber, String tripid) {
        Observable<HttpResult<LinkedTreeMap>> observable= httpService.getTripLineDetail(tripid);
        this.toSubscribe(observable,subscriber);
    }

    /**
     * The user id is inserted second, between tripid and manaId, so argument order here differs
     * from this method's own parameter order.
     */
    public void createOrderDetail(Subscriber<HttpResult<LinkedTreeMap>> subscriber, String tripid, String manaId,int peopleNum,String linkMan,String linkPhone,String startPlace) {
        Observable<HttpResult<LinkedTreeMap>> observable= httpService.createOrderDetail(tripid,getUserId(),manaId,peopleNum,linkMan,linkPhone,startPlace);
        this.toSubscribe(observable,subscriber);
    }

    /**
     * Sends only the credentials; getUserId is not used because no user bean exists before login.
     */
    public void login(Subscriber<HttpResult<LinkedTreeMap>> subscriber, String phone, String password) {
        Observable<HttpResult<LinkedTreeMap>> observable= httpService.login(phone,password);
        this.toSubscribe(observable,subscriber);
    }

    public void getVerifyCode(Subscriber<HttpResult<Integer>> subscriber, String phone) {
        // Every request passes the fixed value "1" as the second argument alongside the phone.
        Observable<HttpResult<Integer>> observable= httpService.getVerifyCode(phone,"1");
        this.toSubscribe(observable,subscriber);
    }

    public void register(Subscriber<HttpResult<String>> subscriber, String phone, String password) {
        Observable<HttpResult<String>> observable= httpService.register(phone,password);
        this.toSubscribe(observable,subscriber);
    }
    /**
     * Sends phone and new password without a user id, so it works while logged out.
     */
    public void foretPwd(Subscriber<HttpResult<String>> subscriber, String phone, String password) {
        Observable<HttpResult<String>> observable= httpService.foretPwd(phone,password);
        this.toSubscribe(observable,subscriber);
    }

    /**
     * Result is typed as a raw Map rather than LinkedTreeMap; state is passed through unchanged as
     * the filter.
     */
    public void getMyOrder(Subscriber<HttpResult<Map>> subscriber,int page,int rows,String state) {
        Observable<HttpResult<Map>> observable= httpService.getMyOrder(page,rows,getUserId(),state);
        this.toSubscribe(observable,subscriber);
    }


    /**
     * Delegates to HttpService.getMyCollectedTripline; the paged result arrives wrapped in
     * EasyUIDataGridResult.
     */
    public void getCollectedTripline(Subscriber<HttpResult<EasyUIDataGridResult<LinkedTreeMap>>> subscriber, int page, int rows) {
        Observable<HttpResult<EasyUIDataGridResult<LinkedTreeMap>>> observable= httpService.getMyCollectedTripline(page,rows,getUserId());
        this.toSubscribe(observable,subscriber);
    }

    public void getMyCollectedManager(Subscriber<HttpResult<EasyUIDataGridResult<LinkedTreeMap>>> subscriber, int page, int rows) {
        Observable<HttpResult<EasyUIDataGridResult<LinkedTreeMap>>> observable= httpService.getMyCollectedManager(page,rows,getUserId());
        this.toSubscribe(observable,subscriber);
    }

    /**
     * Removes a collected tripline identified by both the tripline id and the current user id.
     */
    public void deleteColectedTripline(Subscriber<HttpResult<String>> subscriber, String tripLineID) {
        Observable<HttpResult<String>> observable= httpService.deleteColectedTripline(tripLineID,getUserId());
        this.toSubscribe(observable,subscriber);
    }

    public void deleteColectedManager(Subscriber<HttpResult<String>> subscriber, String managerId) {
        Observable<HttpResult<String>> observable= httpService.deleteColectedManager(managerId,getUserId());
        this.toSubscribe(observable,subscriber);
    }

    public void changePwd(Subscriber<HttpResult<String>> subscriber, String oldPwd,String newPwd) {
        // Reads the username preference directly instead of using getUserName, so the stored name
        // is sent even when no user bean is present.
        Observable<HttpResult<String>> observable= httpService.changePwd(PreferencesUtils.getString("username",""),oldPwd,newPwd);
        this.toSubscribe(observable,subscriber);
    }

    public void changePhone(Subscriber<HttpResult<String>> subscriber, String newPhone) {
        // Pairs the new phone with the current user id.
        Observable<HttpResult<String>> observable= httpService.changePhone(getUserId(),newPhone);
        this.toSubscribe(observable,subscriber);
    }

    public void userComplane(Subscriber<HttpResult<String>> subscriber, String content) {
        // Only the content is sent; no user identity accompanies it.
        Observable<HttpResult<String>> observable= httpService.userComplane(content);
        this.toSubscribe(observable,subscriber);
    }

    /**
     * Payment is keyed by the order id and payType string; no user id is attached.
     */
    public void orderPay(Subscriber<HttpResult<LinkedTreeMap>> subscriber, String id, String payType) {
        Observable<HttpResult<LinkedTreeMap>> observable= httpService.orderPay(id,payType);
        this.toSubscribe(observable,subscriber);
    }

    /**
     * User id goes first, then the tripline id, matching the HttpService parameter order.
     */
    public void collectionTripline(Subscriber<HttpResult<String>> subscriber, String id) {
        Observable<HttpResult<String>> observable= httpService.collectionTripline(getUserId(),id);
        this.toSubscribe(observable,subscriber);
    }
    public void collectionManager(Subscriber<HttpResult<String>> subscriber, String supplierId) {
        Observable<HttpResult<String>> observable= httpService.collectionManager(getUserId(),supplierId);
        this.toSubscribe(observable,subscriber);
    }

    /**
     * Note the user id is appended after paging, unlike collectionManager where it leads.
     */
    public void getManagerDetailInfo(Subscriber<HttpResult<LinkedTreeMap>> subscriber, String managerId, int page, int rows) {
        Observable<HttpResult<LinkedTreeMap>> observable= httpService.getManagerDetailInfo(managerId,page,rows,getUserId());
        this.toSubscribe(observable,subscriber);
    }


    /**
     * Public hot-list query filtered by place; no user id.
     */
    public void selectAllHot(Subscriber<HttpResult<LinkedTreeMap>> subscriber, String place, int page, int rows) {
        Observable<HttpResult<LinkedTreeMap>> observable= httpService.selectAllHot(place,page,rows);
        this.toSubscribe(observable,subscriber);
    }

    /**
     * All arguments are forwarded in the same order; imgsJSON is passed as a ready-made JSON
     * string, which the caller must serialize beforehand.
     */
    public void addCommentAfterCompete(Subscriber<HttpResult<LinkedTreeMap>> subscriber, String tripLineDetailId, String isAnonymous, int arrangement, int guide, String evaluateDetail, String imgsJSON, String supplierId) {
        Observable<HttpResult<LinkedTreeMap>> observable= httpService.addCommentAfterCompete(tripLineDetailId,isAnonymous,arrangement,guide,evaluateDetail,imgsJSON,supplierId);
        this.toSubscribe(observable,subscriber);
    }

    /**
     * Result is a list of maps rather than a single map.
     */
    public void getManagerComment(Subscriber<HttpResult<ArrayList<LinkedTreeMap>>> subscriber, String supplyId, int page, int rows) {
        Observable<HttpResult<ArrayList<LinkedTreeMap>>> observable= httpService.getManagerComment(supplyId,page,rows);
        this.toSubscribe(observable,subscriber);
    }

    /**
     * Deletes by order id only.
     */
    public void deleteOrder(Subscriber<HttpResult<String>> subscriber, String orderId) {
        Observable<HttpResult<String>> observable= httpService.deleteOrder(orderId);
        this.toSubscribe(observable,subscriber);
    }

    /**
     * The user id is prepended; all profile fields are passed as strings, including birthday.
     */
    public void changUserInfo(Subscriber<HttpResult<String>> subscriber, String imgurl, String username, String sex, String birthday,String communicationAddress) {
        Observable<HttpResult<String>> observable= httpService.changUserInfo(getUserId(),imgurl,username,sex,birthday,communicationAddress);
        this.toSubscribe(observable,subscriber);
    }

    /**
     * Paged list of items published by the current user; user id comes before page and rows.
     */
    public void getPublishList(Subscriber<HttpResult<LinkedTreeMap>> subscriber, int page, int rows) {
        Observable<HttpResult<LinkedTreeMap>> observable= httpService.getPublishList(getUserId(),page,rows);
        this.toSubscribe(observable,subscriber);
    }

    public void deletePublishItem(Subscriber<HttpResult<String>> subscriber, String publishId) {
        Observable<HttpResult<String>> observable= httpService.deletePublishItem(publishId);
        this.toSubscribe(observable,subscriber);
    }

    /**
     * Takes an explicit userId instead of reading the current user, so it can fetch any user.
     */
    public void getUserById(Subscriber<HttpResult<LinkedTreeMap>> subscriber, String userId) {
        Observable<HttpResult<LinkedTreeMap>> observable= httpService.getUserById(userId);
        this.toSubscribe(observable,subscriber);
    }


    public void managerAuthen(Subscriber<HttpResult<String>> subscriber, String jsonStr) {
        // First call here that uses the supplier service; it is also the only one that sends
        // getUserName along with the id.
        Observable<HttpResult<String>> observable= httpServiceManager.managerAuthen(getUserId(),getUserName(),jsonStr);
        this.toSubscribe(observable,subscriber);
    }

    public void getInvoices(Subscriber<HttpResult<ArrayList<LinkedTreeMap>>> subscriber, int page, int rows) {
        // The plain list goes to httpService, while getInvoicesHistoryList below returns a map for
        // the same user and paging.
        Observable<HttpResult<ArrayList<LinkedTreeMap>>> observable= httpService.getInvoices(getUserId(),page,rows);
        this.toSubscribe(observable,subscriber);
    }

    public void getInvoicesHistoryList(Subscriber<HttpResult<LinkedTreeMap>> subscriber, int page, int rows) {
        Observable<HttpResult<LinkedTreeMap>> observable= httpService.getInvoicesHistoryList(getUserId(),page,rows);
        this.toSubscribe(observable,subscriber);
    }

    public void getInvoicesCardClickList(Subscriber<HttpResult<LinkedTreeMap>> subscriber, String invoiceId) {
        // Looks up by invoice id only.
        Observable<HttpResult<LinkedTreeMap>> observable= httpService.getInvoicesCardClickList(invoiceId);
        this.toSubscribe(observable,subscriber);
    }

    public void getDepositBack(Subscriber<HttpResult<String>> subscriber) {
        // Supplier-side call identified solely by the current user id.
        Observable<HttpResult<String>> observable= httpServiceManager.getDepositBack(getUserId());
        this.toSubscribe(observable,subscriber);
    }

    public void getManagerGrabTriplineList(Subscriber<HttpResult<LinkedTreeMap>> subscriber, int page, int rows) {
        // The three filter arguments are sent as null and the int argument as 0, so only user id
        // and paging narrow the request.
        Observable<HttpResult<LinkedTreeMap>> observable= httpServiceManager.getManagerGrabTriplineList(getUserId(),null,null,null,0,page,rows);
        this.toSubscribe(observable,subscriber);
    }

    public void managerDeleteGrab(Subscriber<HttpResult<String>> subscriber, String id) {
        // Deletes a grab record by id; no user id is sent.
        Observable<HttpResult<String>> observable= httpServiceManager.managerDeleteGrab(id);
        this.toSubscribe(observable,subscriber);
    }

    public void getManagerRecommendNeed(Subscriber<HttpResult<LinkedTreeMap>> subscriber, int page, int rows) {
        // Uses the same null/null/null/0 filter pattern as getManagerGrabTriplineList.
        Observable<HttpResult<LinkedTreeMap>> observable= httpServiceManager.getManagerRecommendNeed(getUserId(),null,null,null,0,page,rows);
        this.toSubscribe(observable,subscriber);
    }


    public void getManagerPublishedTripline(Subscriber<HttpResult<LinkedTreeMap>> subscriber, int page, int rows) {
        // Paged list of triplines published from the supplier side for the current user.
        Observable<HttpResult<LinkedTreeMap>> observable= httpServiceManager.getManagerPublishedTripline(getUserId(),page,rows);
        this.toSubscribe(observable,subscriber);
    }

    public void getDosit(Subscriber<HttpResult<LinkedTreeMap>> subscriber) {
        // Supplier-side lookup keyed by the current user id.
        Observable<HttpResult<LinkedTreeMap>> observable= httpServiceManager.getDosit(getUserId());
        this.toSubscribe(observable,subscriber);
    }

    public void createInvoice(Subscriber<HttpResult<LinkedTreeMap>> subscriber, String ids, String cardTitle, String cardContent, String rName, String rPhone,String proviceNo,String cityNo,String areaNo,String detailAddress,String discernId) {
        // cardTitle is moved from second to last when forwarded, so edits to either signature must
        // keep this mapping in step.
        Observable<HttpResult<LinkedTreeMap>> observable= httpService.createInvoice(ids,cardContent,rName,rPhone,proviceNo,cityNo,areaNo,detailAddress,discernId,cardTitle);
        this.toSubscribe(observable,subscriber);
    }

    public void getDepositDetail(Subscriber<HttpResult<ArrayList<LinkedTreeMap>>> subscriber, int page, int rows) {
        // Paged deposit history from the supplier service, returned as a list.
        Observable<HttpResult<ArrayList<LinkedTreeMap>>> observable= httpServiceManager.getDepositDetail(getUserId(),page,rows);
        this.toSubscribe(observable,subscriber);
    }

    public void getgatheringAccounts(Subscriber<HttpResult<String>> subscriber, String gatheringName, String gatheringAccount) {
        // Sends the collection account name and number together with the user id.
        Observable<HttpResult<String>> observable= httpServiceManager.getgatheringAccounts(getUserId(),gatheringName,gatheringAccount);
        this.toSubscribe(observable,subscriber);
    }

    public void managerPublishTripline(Subscriber<HttpResult<String>> subscriber, String tripLineStr) {
        // The tripline is sent as a single pre-serialized string; no user id is attached here.
        Observable<HttpResult<String>> observable= httpServiceManager.managerPublishTripline(tripLineStr);
        this.toSubscribe(observable,subscriber);
    }


    public void managerCollectTripline(Subscriber<HttpResult<String>> subscriber, String publishId) {
        // User id leads, followed by the publish id being collected.
        Observable<HttpResult<String>> observable= httpServiceManager.managerCollectTripline(getUserId(),publishId);
        this.toSubscribe(observable,subscriber);
    }

    public void managerDeleteCollectTripline(Subscriber<HttpResult<String>> subscriber, String id) {
        // User id leads, followed by the collected record id.
        Observable<HttpResult<String>> observable= httpServiceManager.managerDeleteCollectTripline(getUserId(),id);
        this.toSubscribe(observable,subscriber);
    }

    public void getManagerCollectedTripline(Subscriber<HttpResult<EasyUIDataGridResult<LinkedTreeMap>>> subscriber, int page, int rows) {
        // Supplier-side counterpart of getCollectedTripline, with user id before paging.
        Observable<HttpResult<EasyUIDataGridResult<LinkedTreeMap>>> observable= httpServiceManager.getManagerCollectedTripline(getUserId(),page,rows);
        this.toSubscribe(observable,subscriber);
    }

    public void createDepositCharge(Subscriber<HttpResult<LinkedTreeMap>> subscriber, String depositType, String chargeId, int depositAmount) {
        // depositAmount is an int; chargeId is passed through as given by the caller.
        Observable<HttpResult<LinkedTreeMap>> observable= httpServiceManager.createDepositCharge(getUserId(),depositType,chargeId,depositAmount);
        this.toSubscribe(observable,subscriber);
    }

    public void managerGrab(Subscriber<HttpResult<String>> subscriber, String tripLineStr, String publishId) {
        // Sends the serialized tripline and the publish id it answers; no user id.
        Observable<HttpResult<String>> observable= httpServiceManager.managerGrab(tripLineStr,publishId);
        this.toSubscribe(observable,subscriber);
    }

    public void updateTripLine(Subscriber<HttpResult<String>> subscriber, String tripLineStr) {
        // Replaces tripline data from a single serialized string.
        Observable<HttpResult<String>> observable= httpServiceManager.updateTripLine(tripLineStr);
        this.toSubscribe(observable,subscriber);
    }

    public void updateManagerInfo(Subscriber<HttpResult<String>> subscriber, String imgurl, String managerName, String managerSex, String managerBirthday, String managerCity, String managerLanguage, String managerCollege, String managerSchool, String managerMajor, String managerIdcard) {
        // The user id is prepended to the ten profile fields, which are forwarded in the same
        // order they are received.
        Observable<HttpResult<String>> observable= httpServiceManager.updateManagerInfo(getUserId(),imgurl,managerName,managerSex,managerBirthday,managerCity,managerLanguage,managerCollege,managerSchool,managerMajor,managerIdcard);
        this.toSubscribe(observable,subscriber);
    }

    public void getGrabDetail(Subscriber<HttpResult<LinkedTreeMap>> subscriber, String triplineId) {
        // Looks up grab details by tripline id through the supplier service.
        Observable<HttpResult<LinkedTreeMap>> observable= httpServiceManager.getGrabDetail(triplineId);
        this.toSubscribe(observable,subscriber);
    }


    public void managerSearch(Subscriber<HttpResult<ArrayList<LinkedTreeMap>>> subscriber, String queryStr, int page, int rows) {
        // Free-text query with paging; the result is a list of maps.
        Observable<HttpResult<ArrayList<LinkedTreeMap>>> observable= httpServiceManager.managerSearch(queryStr,page,rows);
        this.toSubscribe(observable,subscriber);
    }

    public void getGrabManagerList(Subscriber<HttpResult<LinkedTreeMap>> subscriber, String id) {
        // Although grab-related, this call goes to the customer service rather than
        // httpServiceManager.
        Observable<HttpResult<LinkedTreeMap>> observable= httpService.getGrabManagerList(id);
        this.toSubscribe(observable,subscriber);
    }
}

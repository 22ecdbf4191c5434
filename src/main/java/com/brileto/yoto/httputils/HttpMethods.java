package com.brileto.yoto.httputils;

import com.google.gson.internal.LinkedTreeMap;
import com.brileto.yoto.entity.EasyUIDataGridResult;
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
    private Retrofit retrofitManager;
    //Http访问网络接口
    private HttpService httpService;
    private HttpService httpServiceManager;
    private static String bodyToString(final RequestBody request) {
        try {
            final RequestBody copy = request;
            final Buffer buffer = new Buffer();
            if (copy != null)
                copy.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }



    //私有构造方法
    private HttpMethods() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);

        httpClientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                // Request customization: add request headers
                Request.Builder requestBuilder = original.newBuilder()
                        .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                Request request = requestBuilder.build();
                return chain.proceed(request);

            }
        }).retryOnConnectionFailure(true);


        retrofit = new Retrofit.Builder()
                .client(httpClientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl("http://travel-club.example:8083/customer-web/")
                .build();


        retrofitManager = new Retrofit.Builder()
                .client(httpClientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl("http://travel-club.example:8084/supplier-web/")
                .build();



        httpService = retrofit.create(HttpService.class);
        httpServiceManager = retrofitManager.create(HttpService.class);
    }


    //在访问HttpMethods时创建单例
    private static class SingletonHolder {
        private static final HttpMethods INSTANCE = new HttpMethods();
    }


    //获取单例
    public static HttpMethods getInstance() {
        return SingletonHolder.INSTANCE;
    }



    private <T> void toSubscribe(Observable<T> o, Subscriber<T> s){
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }


    private String getUserId(){
        if(AppContext.getInstance().getUserBean()!=null){
            return AppContext.getInstance().getUserBean().get("id").toString();
        }else{
            return "";
        }
    }

    private String getUserName(){
        if(AppContext.getInstance().getUserBean()!=null){
            return PreferencesUtils.getString("username","");
        }else{
            return "";
        }
    }

    public void getTriplines(Subscriber<LinkedTreeMap> subscriber,int page,int rows,int groupBy,String place,String dateString1,String dateString2){
        Observable<LinkedTreeMap> observable= httpService.getTriplines(page,rows,groupBy,place,dateString1,dateString2,getUserId());
        this.toSubscribe(observable,subscriber);
    }

    public void getCompletedTripline(Subscriber<LinkedTreeMap> subscriber,int page,int rows,int groupBy,String place,String dateString1,String dateString2){
        Observable<LinkedTreeMap> observable= httpService.getCompletedTripline(page,rows,groupBy,place,dateString1,dateString2,getUserId());
        this.toSubscribe(observable,subscriber);
    }


    public void getManager(Subscriber<LinkedTreeMap> subscriber,int page,int rows){
        Observable<LinkedTreeMap> observable= httpService.getManager(page,rows,getUserId());
        this.toSubscribe(observable,subscriber);
    }

    public void getHomeLineAndGuide(Subscriber<LinkedTreeMap> subscriber,int page,int rows){
        Observable<LinkedTreeMap> observable= httpService.getHomeLineAndGuide(getUserId(),page,rows);
        this.toSubscribe(observable,subscriber);
    }

    public void publishTripline(Subscriber<String> subscriber, String tripLineID, String title, int lineCount, String datesTitle, String startDate, String endDate, int minPress, int maxPress, String otherFee) {
        Observable<String> observable= httpService.publishTripline(getUserId(), tripLineID,  title,  lineCount,  datesTitle,  startDate,  endDate,  minPress,  maxPress,  otherFee);
        this.toSubscribe(observable,subscriber);
    }

    public void getTripLineDetail(Subscriber<LinkedTreeMap> subscriber, String tripid) {
        Observable<LinkedTreeMap> observable= httpService.getTripLineDetail(tripid);
        this.toSubscribe(observable,subscriber);
    }

    public void createOrderDetail(Subscriber<LinkedTreeMap> subscriber, String tripid, String manaId,int peopleNum,String linkMan,String linkPhone,String startPlace) {
        Observable<LinkedTreeMap> observable= httpService.createOrderDetail(tripid,getUserId(),manaId,peopleNum,linkMan,linkPhone,startPlace);
        this.toSubscribe(observable,subscriber);
    }

    public void login(Subscriber<LinkedTreeMap> subscriber, String phone, String password) {
        Observable<LinkedTreeMap> observable= httpService.login(phone,password);
        this.toSubscribe(observable,subscriber);
    }

    public void getVerifyCode(Subscriber<Integer> subscriber, String phone) {
        Observable<Integer> observable= httpService.getVerifyCode(phone,"1");
        this.toSubscribe(observable,subscriber);
    }

    public void register(Subscriber<String> subscriber, String phone, String password) {
        Observable<String> observable= httpService.register(phone,password);
        this.toSubscribe(observable,subscriber);
    }
    public void foretPwd(Subscriber<String> subscriber, String phone, String password) {
        Observable<String> observable= httpService.foretPwd(phone,password);
        this.toSubscribe(observable,subscriber);
    }

    public void getMyOrder(Subscriber<Map> subscriber,int page,int rows,String state) {
        Observable<Map> observable= httpService.getMyOrder(page,rows,getUserId(),state);
        this.toSubscribe(observable,subscriber);
    }


    public void getCollectedTripline(Subscriber<EasyUIDataGridResult<LinkedTreeMap>> subscriber, int page, int rows) {
        Observable<EasyUIDataGridResult<LinkedTreeMap>> observable= httpService.getMyCollectedTripline(page,rows,getUserId());
        this.toSubscribe(observable,subscriber);
    }

    public void getMyCollectedManager(Subscriber<EasyUIDataGridResult<LinkedTreeMap>> subscriber, int page, int rows) {
        Observable<EasyUIDataGridResult<LinkedTreeMap>> observable= httpService.getMyCollectedManager(page,rows,getUserId());
        this.toSubscribe(observable,subscriber);
    }

    public void deleteColectedTripline(Subscriber<String> subscriber, String tripLineID) {
        Observable<String> observable= httpService.deleteColectedTripline(tripLineID,getUserId());
        this.toSubscribe(observable,subscriber);
    }

    public void deleteColectedManager(Subscriber<String> subscriber, String managerId) {
        Observable<String> observable= httpService.deleteColectedManager(managerId,getUserId());
        this.toSubscribe(observable,subscriber);
    }

    public void changePwd(Subscriber<String> subscriber, String oldPwd,String newPwd) {
        Observable<String> observable= httpService.changePwd(PreferencesUtils.getString("username",""),oldPwd,newPwd);
        this.toSubscribe(observable,subscriber);
    }

    public void changePhone(Subscriber<String> subscriber, String newPhone) {
        Observable<String> observable= httpService.changePhone(getUserId(),newPhone);
        this.toSubscribe(observable,subscriber);
    }

    public void userComplane(Subscriber<String> subscriber, String qqWeiXinOrMail) {
        Observable<String> observable= httpService.userComplane(qqWeiXinOrMail);
        this.toSubscribe(observable,subscriber);
    }

    public void orderPay(Subscriber<LinkedTreeMap> subscriber, String id, String payType) {
        Observable<LinkedTreeMap> observable= httpService.orderPay(id,payType);
        this.toSubscribe(observable,subscriber);
    }

    public void collectionTripline(Subscriber<String> subscriber, String id) {
        Observable<String> observable= httpService.collectionTripline(getUserId(),id);
        this.toSubscribe(observable,subscriber);
    }
    public void collectionManager(Subscriber<String> subscriber, String supplierId) {
        Observable<String> observable= httpService.collectionManager(getUserId(),supplierId);
        this.toSubscribe(observable,subscriber);
    }

    public void getManagerDetailInfo(Subscriber<LinkedTreeMap> subscriber, String managerId, int page, int rows) {
        Observable<LinkedTreeMap> observable= httpService.getManagerDetailInfo(managerId,page,rows,getUserId());
        this.toSubscribe(observable,subscriber);
    }


    public void selectAllHot(Subscriber<LinkedTreeMap> subscriber, String place, int page, int rows) {
        Observable<LinkedTreeMap> observable= httpService.selectAllHot(place,page,rows);
        this.toSubscribe(observable,subscriber);
    }

    public void addCommentAfterCompete(Subscriber<LinkedTreeMap> subscriber, String tripLineDetailId, String isAnonymous, int arrangement, int guide, String evaluateDetail, String imgsJSON) {
        Observable<LinkedTreeMap> observable= httpService.addCommentAfterCompete(tripLineDetailId,isAnonymous,arrangement,guide,evaluateDetail,imgsJSON,getUserId());
        this.toSubscribe(observable,subscriber);
    }

    public void getManagerComment(Subscriber<ArrayList<LinkedTreeMap>> subscriber, String supplyId, int page, int rows) {
        Observable<ArrayList<LinkedTreeMap>> observable= httpService.getManagerComment(supplyId,page,rows);
        this.toSubscribe(observable,subscriber);
    }

    public void deleteOrder(Subscriber<String> subscriber, String orderId) {
        Observable<String> observable= httpService.deleteOrder(orderId);
        this.toSubscribe(observable,subscriber);
    }

    public void changUserInfo(Subscriber<String> subscriber, String imgurl, String username, String sex, String birthday,String communicationAddress) {
        Observable<String> observable= httpService.changUserInfo(getUserId(),imgurl,username,sex,birthday,communicationAddress);
        this.toSubscribe(observable,subscriber);
    }

    public void getPublishList(Subscriber<LinkedTreeMap> subscriber, int page, int rows) {
        Observable<LinkedTreeMap> observable= httpService.getPublishList(getUserId(),page,rows);
        this.toSubscribe(observable,subscriber);
    }

    public void deletePublishItem(Subscriber<String> subscriber, String publishId) {
        Observable<String> observable= httpService.deletePublishItem(publishId);
        this.toSubscribe(observable,subscriber);
    }

    public void getUserById(Subscriber<LinkedTreeMap> subscriber, String userId) {
        Observable<LinkedTreeMap> observable= httpService.getUserById(userId);
        this.toSubscribe(observable,subscriber);
    }


    public void managerAuthen(Subscriber<String> subscriber, String jsonStr) {
        Observable<String> observable= httpServiceManager.managerAuthen(getUserId(),getUserName(),jsonStr);
        this.toSubscribe(observable,subscriber);
    }

    public void getInvoices(Subscriber<ArrayList<LinkedTreeMap>> subscriber, int page, int rows) {
        Observable<ArrayList<LinkedTreeMap>> observable= httpService.getInvoices(getUserId(),page,rows);
        this.toSubscribe(observable,subscriber);
    }

    public void getInvoicesHistoryList(Subscriber<LinkedTreeMap> subscriber, int page, int rows) {
        Observable<LinkedTreeMap> observable= httpService.getInvoicesHistoryList(getUserId(),page,rows);
        this.toSubscribe(observable,subscriber);
    }

    public void getInvoicesCardClickList(Subscriber<LinkedTreeMap> subscriber, String invoiceId) {
        Observable<LinkedTreeMap> observable= httpService.getInvoicesCardClickList(invoiceId);
        this.toSubscribe(observable,subscriber);
    }

    public void getDepositBack(Subscriber<String> subscriber) {
        Observable<String> observable= httpServiceManager.getDepositBack(getUserId());
        this.toSubscribe(observable,subscriber);
    }

    public void getManagerGrabTriplineList(Subscriber<LinkedTreeMap> subscriber, int page, int rows) {
        Observable<LinkedTreeMap> observable= httpServiceManager.getManagerGrabTriplineList(getUserId(),null,null,null,0,page,rows);
        this.toSubscribe(observable,subscriber);
    }

    public void managerDeleteGrab(Subscriber<String> subscriber, String id) {
        Observable<String> observable= httpServiceManager.managerDeleteGrab(id);
        this.toSubscribe(observable,subscriber);
    }

    public void getManagerRecommendNeed(Subscriber<LinkedTreeMap> subscriber, int page, int rows) {
        Observable<LinkedTreeMap> observable= httpServiceManager.getManagerRecommendNeed(getUserId(),null,null,null,0,page,rows);
        this.toSubscribe(observable,subscriber);
    }


    public void getManagerPublishedTripline(Subscriber<LinkedTreeMap> subscriber, int page, int rows) {
        Observable<LinkedTreeMap> observable= httpServiceManager.getManagerPublishedTripline(getUserId(),page,rows);
        this.toSubscribe(observable,subscriber);
    }

    public void getDosit(Subscriber<LinkedTreeMap> subscriber) {
        Observable<LinkedTreeMap> observable= httpServiceManager.getDosit(getUserId());
        this.toSubscribe(observable,subscriber);
    }

    public void createInvoice(Subscriber<LinkedTreeMap> subscriber, String ids, String cardTitle, String cardContent, String rName, String rPhone,String proviceNo,String cityNo,String areaNo,String detailAddress,String discernId) {
        Observable<LinkedTreeMap> observable= httpService.createInvoice(ids,cardContent,rName,rPhone,proviceNo,cityNo,areaNo,detailAddress,discernId);
        this.toSubscribe(observable,subscriber);
    }

    public void getDepositDetail(Subscriber<ArrayList<LinkedTreeMap>> subscriber, int page, int rows) {
        Observable<ArrayList<LinkedTreeMap>> observable= httpServiceManager.getDepositDetail(getUserId(),page,rows);
        this.toSubscribe(observable,subscriber);
    }

    public void getgatheringAccounts(Subscriber<String> subscriber, String gatheringName, String gatheringAccount) {
        Observable<String> observable= httpServiceManager.getgatheringAccounts(getUserId(),gatheringName,gatheringAccount);
        this.toSubscribe(observable,subscriber);
    }

    public void managerPublishTripline(Subscriber<String> subscriber, String tripLineStr) {
        Observable<String> observable= httpServiceManager.managerPublishTripline(tripLineStr);
        this.toSubscribe(observable,subscriber);
    }


    public void managerCollectTripline(Subscriber<String> subscriber, String publishId) {
        Observable<String> observable= httpServiceManager.managerCollectTripline(getUserId(),publishId);
        this.toSubscribe(observable,subscriber);
    }

    public void managerDeleteCollectTripline(Subscriber<String> subscriber, String id) {
        Observable<String> observable= httpServiceManager.managerDeleteCollectTripline(getUserId(),id);
        this.toSubscribe(observable,subscriber);
    }

    public void getManagerCollectedTripline(Subscriber<EasyUIDataGridResult<LinkedTreeMap>> subscriber, int page, int rows) {
        Observable<EasyUIDataGridResult<LinkedTreeMap>> observable= httpServiceManager.getManagerCollectedTripline(getUserId(),page,rows);
        this.toSubscribe(observable,subscriber);
    }

    public void createDepositCharge(Subscriber<LinkedTreeMap> subscriber, String depositType, String chargeId, int depositAmount) {
        Observable<LinkedTreeMap> observable= httpServiceManager.createDepositCharge(getUserId(),depositType,chargeId,depositAmount);
        this.toSubscribe(observable,subscriber);
    }

    public void managerGrab(Subscriber<String> subscriber, String tripLineStr, String publishId) {
        Observable<String> observable= httpServiceManager.managerGrab(tripLineStr,publishId);
        this.toSubscribe(observable,subscriber);
    }

    public void updateTripLine(Subscriber<String> subscriber, String tripLineStr) {
        Observable<String> observable= httpServiceManager.updateTripLine(tripLineStr);
        this.toSubscribe(observable,subscriber);
    }

    public void updateManagerInfo(Subscriber<String> subscriber, String imgurl, String managerName, String managerSex, String managerBirthday, String managerCity, String managerLanguage, String managerCollege, String managerSchool, String managerMajor, String managerIdcard) {
        Observable<String> observable= httpServiceManager.updateManagerInfo(getUserId(),imgurl,managerName,managerSex,managerBirthday,managerCity,managerLanguage,managerCollege,managerSchool,managerMajor,managerIdcard);
        this.toSubscribe(observable,subscriber);
    }

    public void getGrabDetail(Subscriber<LinkedTreeMap> subscriber, String triplineId) {
        Observable<LinkedTreeMap> observable= httpServiceManager.getGrabDetail(triplineId);
        this.toSubscribe(observable,subscriber);
    }


    public void managerSearch(Subscriber<ArrayList<LinkedTreeMap>> subscriber, String queryStr, int page, int rows) {
        Observable<ArrayList<LinkedTreeMap>> observable= httpServiceManager.managerSearch(queryStr,page,rows);
        this.toSubscribe(observable,subscriber);
    }

    public void getGrabManagerList(Subscriber<LinkedTreeMap> subscriber, String id) {
        Observable<LinkedTreeMap> observable= httpService.getGrabManagerList(id);
        this.toSubscribe(observable,subscriber);
    }
}

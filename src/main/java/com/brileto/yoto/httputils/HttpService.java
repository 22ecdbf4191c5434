/*
 * Declares the Retrofit API that the client calls. Each method maps to one relative POST path,
 * sends its arguments as form-encoded fields under the keys named in @Field, and returns an RxJava
 * 1 Observable of the server's HttpResult envelope. Paths split into customer/ and supplier/
 * groups. Most payloads are declared as Gson LinkedTreeMap, or lists of them, so callers read
 * values by key. Others come back as String, Integer, raw Map or an EasyUIDataGridResult page.
 * Argument order differs between related methods, and two methods share supplier/user/updateUser
 * with different field sets, so each signature must be matched exactly.
 */
package com.brileto.yoto.httputils;

import com.google.gson.internal.LinkedTreeMap;
import com.brileto.yoto.entity.EasyUIDataGridResult;
import com.brileto.yoto.entity.HttpResult;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 网络接口处理类
 */

public interface HttpService {

    /**
     * Sends phone and type as form fields. The payload is a bare Integer inside the HttpResult
     * envelope, so there is no map to read.
     */
    @FormUrlEncoded
    @POST("customer/login/getYanzheng")
    Observable<HttpResult<Integer>>  getVerifyCode(@Field("phone") String phone,@Field("type") String type);

    /**
     * The payload is a Gson LinkedTreeMap, so callers read the user's fields by string key and
     * cast each value themselves.
     */
    @FormUrlEncoded
    @POST("customer/user/selectUserById")
    Observable<HttpResult<LinkedTreeMap>> getUserById(@Field("userId") String userId);

    /**
     * Arguments go userId then bscId. The matching delete below takes them in the opposite order,
     * so callers must follow each signature rather than copy calls between them.
     */
    @FormUrlEncoded
    @POST("customer/collection/collectionViews")
    Observable<HttpResult<String>> collectionManager(@Field("userId")String userId, @Field("bscId") String bscId);

    /**
     * Takes bscId first and userId second, the reverse of collectionManager. The form keys come
     * from the annotations, so swapping the arguments sends each id under the wrong key.
     */
    @FormUrlEncoded
    @POST("customer/collection/deleteCollectionSupplier")
    Observable<HttpResult<String>> deleteColectedManager(@Field("bscId")String bscId, @Field("userId") String userId);

    /**
     * Posts to the singular collectionView path, while the supplier-collecting call uses
     * collectionViews. The two paths are distinct endpoints.
     */
    @FormUrlEncoded
    @POST("customer/collection/collectionView")
    Observable<HttpResult<String>> collectionTripline(@Field("userId")String userId, @Field("tripLineId") String tripLineId);

    /**
     * As in deleteColectedManager, the item id comes first and userId second, reversed from
     * collectionTripline.
     */
    @FormUrlEncoded
    @POST("customer/collection/deleteCollection")
    Observable<HttpResult<String>> deleteColectedTripline(@Field("tripLineId")String tripLineId, @Field("userId") String userId);

    /**
     * page and rows are ints sent as decimal text. The payload is a JSON array read as an
     * ArrayList of key-value maps, unlike the history list below, which returns a single map.
     */
    @FormUrlEncoded
    @POST("customer/invoice/selectDetail")
    Observable<HttpResult<ArrayList<LinkedTreeMap>>> getInvoices(@Field("userId") String userId,@Field("page")int page,@Field("rows")int size);

    /**
     * Sends the same three fields as getInvoices, but the payload is one map, so any list has to
     * be pulled out of it by key.
     */
    @FormUrlEncoded
    @POST("customer/invoice/invoiceList")
    Observable<HttpResult<LinkedTreeMap>> getInvoicesHistoryList(@Field("userId")String userId,@Field("page") int page,@Field("rows") int size);

    /**
     * Fetches by invoiceId alone; no userId is sent with this call.
     */
    @FormUrlEncoded
    @POST("customer/invoice/checkInvoice")
    Observable<HttpResult<LinkedTreeMap>> getInvoicesCardClickList(@Field("invoiceId")String invoiceId);

    /**
     * All ten values are Strings. Retrofit leaves a null value out of the body, so the key is
     * missing rather than empty.
     */
    @FormUrlEncoded
    @POST("customer/invoice/insertInvoice")
    Observable<HttpResult<LinkedTreeMap>> createInvoice(@Field("orderNo")String orderNo,@Field("content")String content,@Field("recipientName")String recipientName,@Field("recipientPhone")String recipientPhone,
                                                        @Field("province")String province,@Field("city")String city,@Field("area")String area,@Field("place")String place,@Field("taxpayerIdentificationNumber")String taxpayerIdentificationNumber,@Field("headInvoice")String headInvoice);


    /**
     * The signature order is page, rows, userId, orderStatus. orderStatus is passed as a String,
     * and the payload is a raw Map rather than LinkedTreeMap.
     */
    @FormUrlEncoded
    @POST("customer/tripDetail/customerTripDetailList")
    Observable<HttpResult<Map>> getMyOrder(@Field("page") int page,@Field("rows") int rows,@Field("userId")String userId,@Field("orderStatus")String orderStatus);

    /**
     * Returns the comments as a JSON array of maps. Here page and rows follow supplierId.
     */
    @FormUrlEncoded
    @POST("customer/tripDetailCompete/selectSupplierCompete")
    Observable<HttpResult<ArrayList<LinkedTreeMap>>> getManagerComment(@Field("supplierId")String supplierId, @Field("page")int page, @Field("rows")int size);

    /**
     * The parameter orderno is sent under the key orderNo.
     */
    @FormUrlEncoded
    @POST("customer/tripDetail/deleteDetailByOrderNo")
    Observable<HttpResult<String>> deleteOrder(@Field("orderNo")String orderno);

    /**
     * The path is sent exactly as written, and channel is passed through as text. The map payload
     * is read by key.
     */
    @FormUrlEncoded
    @POST("customer/tripDetail/topayOderAndroid")
    Observable<HttpResult<LinkedTreeMap>> orderPay(@Field("orderNo")String orderNo,@Field("channel")String channel);

    /**
     * The credentials go as plain form fields in the POST body. The payload map is read by key.
     */
    @FormUrlEncoded
    @POST("customer/login/login")
    Observable<HttpResult<LinkedTreeMap>> login(@Field("username") String username,@Field("password")String password);

    /**
     * Posts to findViews, while getTriplines posts the same seven fields to findView. Both send
     * groupBy as an int and the two date strings unchanged.
     */
    @FormUrlEncoded
    @POST("customer/index/findViews")
    Observable<HttpResult<LinkedTreeMap>> getCompletedTripline(@Field("page")int page,@Field("rows")int size,@Field("groupBy")int groupby,@Field("place")String place,@Field("dateString1")String dateString1,@Field("dateString2")String dateString2,@Field("userId")String userId);


    /**
     * 会员注册
     * @param username
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("customer/login/regist")
    Observable<HttpResult<String>> register(@Field("username")String username,@Field("password")String password);

    /**
     * @param name
     * @param idPic
     * @return
     */
    @POST("supplier/user/saveCheckName")
    @FormUrlEncoded
    Observable<HttpResult<String>> managerAuthen(@Field("userId")String userId,@Field("name")String name,@Field("idPic")String idPic);

    /**
     * 找回密码
     * @param username
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("customer/login/foretPwd")
    Observable<HttpResult<String>> foretPwd(@Field("userName")String username,@Field("newPassword")String password);

    /**
     * 搜索接口
     * @param keyword
     * @return
     */
    @POST("supplier/index/selectAllHot")
    @FormUrlEncoded
    Observable<HttpResult<ArrayList<LinkedTreeMap>>> managerSearch(@Field("keyWord")String keyword,@Field("page")int page,@Field("rows")int rows);

    /**
     * 获取热门搜索接口
     * @param keyword
     * @return
     */
    @POST("customer/hotSelect/selectAllHot")
    @FormUrlEncoded
    Observable<HttpResult<LinkedTreeMap>> selectAllHot(@Field("keyWord")String keyword,@Field("page")int page,@Field("rows")int rows);


    /**
     * 投诉接口
     * @param content
     * @return
     */
    @FormUrlEncoded
    @POST("customer/index/addComplane")
    Observable<HttpResult<String>> userComplane(@Field("description")String content);

    /**
     * 设置收款账户
     * @param userId
     * @param name
     * @param accounts
     * @return
     */
    @FormUrlEncoded
    @POST("supplier/user/updateUser")
    Observable<HttpResult<String>> getgatheringAccounts(@Field("userId")String userId,@Field("alipayName")String name,
                                                        @Field("alipayNo")String accounts);

    /**
     * 更新管家信息接口
     * @param id
     * @param photo
     * @param name
     * @param sex
     * @param birthday
     * @param hometown
     * @param language
     * @param education
     * @param school
     * @param subject
     * @return
     */
    @FormUrlEncoded
    @POST("supplier/user/updateUser")
    Observable<HttpResult<String>> updateManagerInfo(@Field("id")String id,@Field("photo")String photo,@Field("name")String name,
                                                     @Field("sex")String sex,@Field("birthday")String birthday,@Field("hometown")String hometown,
                                                     @Field("language")String language,@Field("highestEducation")String education,@Field("graduateSchool")String school,
                                                     @Field("major")String subject,@Field("idPicture")String idPicture);

    /**
     * 用户信息修改
     * @param id
     * @param username
     * @param sex
     * @param birthday
     * @return
     */
    @POST("customer/user/updateUser")
    @FormUrlEncoded
    Observable<HttpResult<String>> changUserInfo(@Field("id")String id,@Field("photo")String photo,@Field("name")String username, @Field("sex")String sex, @Field("birthday")String birthday,@Field("underwrite")String underwrite);

    /**
     * 修改密码接口
     * @param oldpwd
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("customer/login/editPwd")
    Observable<HttpResult<String>> changePwd(@Field("username")String username,@Field("oldPassword")String oldpwd,@Field("newPassword")String password);

    /**
     * 修改手机号接口
     * @param id
     * @param phone
     * @return
     */
    @FormUrlEncoded
    @POST("customer/login/bangdingPhong")
    Observable<HttpResult<String>> changePhone(@Field("id")String id,@Field("phone")String phone);

    /**
     * 更新行程单接口
     * @return
     */
    @FormUrlEncoded
    @POST("supplier/tripLine/updateTripLine")
    Observable<HttpResult<String>> updateTripLine(
            @Field("tripLineStr")String tripLineStr);

    /**
     * 管家端展示自己已发布行程接口
     * @param userId
     * @param page
     * @param rows
     * @return
     */
    @FormUrlEncoded
    @POST("supplier/tripLine/myTripLineList")
    Observable<HttpResult<LinkedTreeMap>> getManagerPublishedTripline(@Field("userId")String userId,@Field("page")int page,@Field("rows")int rows);


    /**
     *  获取行程详情接口
     * @param tripLineId
     * @return
     */
    @POST("customer/tripLine/checkTripLine")
    @FormUrlEncoded
    Observable<HttpResult<LinkedTreeMap>> getTripLineDetail(@Field("tripLineId")String tripLineId);


    /**
     *  获取抢单详情接口
     * @param tripLineId
     * @return
     */
    @POST("supplier/compete/selectCompeteBytriplineId")
    @FormUrlEncoded
    Observable<HttpResult<LinkedTreeMap>> getGrabDetail(@Field("tripLineId")String tripLineId);

    /**
     * 我收藏的管家
     * @return
     */
    @FormUrlEncoded
    @POST("customer/collection/selectSupplierByUserId")
    Observable<HttpResult<EasyUIDataGridResult<LinkedTreeMap>>> getMyCollectedManager(@Field("page") int page, @Field("rows")int rows, @Field("userId")String userId);

    /**
     * 我收藏的行程
     * @return
     */
    @FormUrlEncoded
    @POST("customer/collection/selectByUserId")
    Observable<HttpResult<EasyUIDataGridResult<LinkedTreeMap>>> getMyCollectedTripline(@Field("page") int page, @Field("rows")int rows, @Field("userId")String userId);

    /**
     * Takes userId before page and rows, the reverse of the customer-side collected lists above.
     * The result is an EasyUIDataGridResult page of maps.
     */
    @FormUrlEncoded
    @POST("supplier/collection/selectPublishCollectionList")
    Observable<HttpResult<EasyUIDataGridResult<LinkedTreeMap>>>  getManagerCollectedTripline(@Field("userId")String userId,@Field("page") int page, @Field("rows") int rows);

    /**
     * Arguments go page, rows, userId. The payload is one map rather than a list.
     */
    @FormUrlEncoded
    @POST("customer/index/findGuide")
    Observable<HttpResult<LinkedTreeMap>> getManager(@Field("page") int page, @Field("rows")int rows, @Field("userId")String userId);


    /**
     * 获取管家详情
     * @param id
     * @param pageNumber
     * @param pageSize
     * @param userId
     * @return
     */
    @POST("customer/index/findGuideById")
    @FormUrlEncoded
    Observable<HttpResult<LinkedTreeMap>> getManagerDetailInfo(@Field("id") String id, @Field("page")int pageNumber,@Field("rows")int pageSize,@Field("userId")String userId);

    /**
     * duration is sent under groupBy, and startTime and endTime under dateString1 and dateString2,
     * so the Java names differ from the form keys.
     */
    @POST("customer/index/findView")
    @FormUrlEncoded
    Observable<HttpResult<LinkedTreeMap>> getTriplines(@Field("page") int pageNumber,@Field("rows")int pageSize,@Field("groupBy")int duration,@Field("place")String place,@Field("dateString1")String startTime,@Field("dateString2")String endTime,@Field("userId")String userId);

    /**
     * Sends userId before page and rows. One map payload comes back, and callers pick its entries
     * by key.
     */
    @POST("customer/index/getLineAndGuide")
    @FormUrlEncoded
    Observable<HttpResult<LinkedTreeMap>> getHomeLineAndGuide(@Field("userId")String userId,@Field("page")int page,@Field("rows")int rows);
    /**
     * 发布行程需求
     */

    @FormUrlEncoded
    @POST("customer/publish/savePublish")
    Observable<HttpResult<String>> publishTripline(@Field("userId")String userId,@Field("departCity")String departCity,@Field("arrivalCity")String arrivalCity,@Field("adultNumber")int adultNum,
                                                                          @Field("transType")String tribvelType,@Field("departTimeStr")String startTime,@Field("arrivalTimeStr")String endTime,
                                                                          @Field("minPrice")int minPrice,@Field("maxPrice")int maxPrice,@Field("mark")String mark);

    /**
     * Sends userId, page and rows. The payload is a single map rather than an array.
     */
    @FormUrlEncoded
    @POST("customer/publish/checkPublishList")
    Observable<HttpResult<LinkedTreeMap>> getPublishList(@Field("userId")String userId,@Field("page")int page,@Field("rows")int rows);

    /**
     * Looks up by publishId only. The payload is a single map read by key.
     */
    @FormUrlEncoded
    @POST("customer/publish/checkPublish")
    Observable<HttpResult<LinkedTreeMap>> getGrabManagerList(@Field("publishId")String publishId);

    /**
     * Uses the same publishId key as getGrabManagerList. The payload is a String.
     */
    @FormUrlEncoded
    @POST("customer/publish/cancelPublish")
    Observable<HttpResult<String>> deletePublishItem(@Field("publishId")String publishId);
    /**
     * 创建订单
     */
    @FormUrlEncoded
    @POST("customer/tripDetail/createOrderDetail")
    Observable<HttpResult<LinkedTreeMap>> createOrderDetail(@Field("tripLineId")String tripLineId,@Field("customerId") String customerId, @Field("supplierId")String supplierId,
                                                            @Field("peopleNum")int peopleNum,@Field("linkMan")String linkMan,@Field("linkPhone")String linkPhone,@Field("startPlace")String startPlace);



    /**
     * 管家抢单
     * @param tripLineStr
     * @param publishId
     * @return
     */
    @FormUrlEncoded
    @POST("supplier/compete/createCompete")
    Observable<HttpResult<String>> managerGrab(@Field("tripLineStr")String tripLineStr,@Field("publishId") String publishId);

    /**
     * Identified by competeId alone, not by the tripLineStr and publishId that managerGrab sends.
     */
    @FormUrlEncoded
    @POST("supplier/compete/deleteCompete")
    Observable<HttpResult<String>> managerDeleteGrab(@Field("competeId")String competeId);
    /**
     * 管家发布行程
     *
     */
    @FormUrlEncoded
    @POST("supplier/compete/publisView")
    Observable<HttpResult<String>> managerPublishTripline(@Field("tripLineStr")String tripLineStr);
    /**
     * 管家抢单行程列表
     * @param supplierId
     * @return
     */
    @FormUrlEncoded
    @POST("supplier/compete/findCompeteListBySupplierId")
    Observable<HttpResult<LinkedTreeMap>> getManagerGrabTriplineList(@Field("supplierId")String supplierId ,
                                                                                   @Field("dateString1")String dateString1 ,
                                                                                   @Field("dateString2")String dateString2 ,
                                                                                     @Field("place")String place ,
                                                                                     @Field("groupBy")int groupBy,
                                                                                   @Field("page")int page ,
                                                                                   @Field("rows")int rows);

    /**
     * 管家推荐需求列表
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("supplier/compete/findPublish")
    Observable<HttpResult<LinkedTreeMap>> getManagerRecommendNeed(@Field("userId")String userId ,
                                                                                   @Field("dateString1")String dateString1 ,
                                                                                   @Field("dateString2")String dateString2 ,
                                                                                   @Field("place")String place ,
                                                                                   @Field("groupBy")int groupBy,
                                                                                   @Field("page")int page ,
                                                                                   @Field("rows")int rows);


    /**
     * 管家收藏行程
     * @param orderId
     * @param subid
     * @return
     */
    @FormUrlEncoded
    @POST("supplier/collection/collectionPublish")
    Observable<HttpResult<String>> managerCollectTripline(@Field("userId")String orderId , @Field("publishId")String subid );

    /**
     * Mirrors managerCollectTripline with the same keys. The first argument is sent as userId and
     * the second as publishId, whatever the parameter names say.
     */
    @FormUrlEncoded
    @POST("supplier/collection/deleteCollection")
    Observable<HttpResult<String>> managerDeleteCollectTripline(@Field("userId")String orderId , @Field("publishId")String subid );


    /**
     * Only userId is sent. The map payload is read by key.
     */
    @FormUrlEncoded
    @POST("supplier/deposit/gotoDeposit")
    Observable<HttpResult<LinkedTreeMap>> getDosit( @Field("userId")String userId );


    /**
     * The payload is a JSON array of maps, as in getInvoices. page and rows are ints.
     */
    @FormUrlEncoded
    @POST("supplier/deposit/checkDeposit")
    Observable<HttpResult<ArrayList<LinkedTreeMap>>> getDepositDetail(@Field("userId")String userId,@Field("page")int page,@Field("rows")int rows );

    /**
     * id is sent as tripLineDetailId and sid as supplierId. Both star ratings are ints, and
     * isShowName is passed as a String, so the caller chooses its text form.
     */
    @FormUrlEncoded
    @POST("customer/tripDetailCompete/compete")
    Observable<HttpResult<LinkedTreeMap>>  addCommentAfterCompete(@Field("tripLineDetailId")String id,@Field("isShowName")String isshowname,
                             @Field("matchStar")int matchstar,@Field("serviceStar")int servicestar,
                             @Field("mark")String mark,@Field("picture")String pic,@Field("supplierId")String sid);

    /**
     * amount is an int sent as decimal text. The path uses the capitalised Deposit segment, unlike
     * the lowercase deposit paths above, and it is sent exactly as written.
     */
    @FormUrlEncoded
    @POST("supplier/Deposit/createDepositCharge")
    Observable<HttpResult<LinkedTreeMap>>  createDepositCharge(@Field("userId")String userId,@Field("depositType")String depositType,@Field("payType")String payType,
                                                               @Field("amount")int amount

    );

    /**
     * Sends only userId, under the capitalised Deposit path. The payload is a String.
     */
    @FormUrlEncoded
    @POST("supplier/Deposit/requestReturnDeposit")
    Observable<HttpResult<String>> getDepositBack(@Field("userId")String userId);


}

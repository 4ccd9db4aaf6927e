/*
 * Models a server reply envelope of code, msg and raw JSON data, and turns it into a typed result.
 * transformDataOnly first runs the globally registered common processors in registration order,
 * then requires code to equal Code.SUCCESS (10000), then deserializes data with Gson. Each failure
 * becomes a Data.Error holding a TransformDataException whose Reason names the failing step.
 * Processors live in one static map shared by every RootBody and are managed through the Companion
 * singleton. Data.typeOf turns a result back into a plain value or a thrown checked exception.
 */
package xxx.inner.android.com.network;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import timber.log.Timber;

public final class ApiResponse {

    public static final ApiResponse INSTANCE = new ApiResponse();

    private ApiResponse() {

    }

    public final static class RootBody {

        public final static Companion Companion = new Companion();

        /**
         * Keys are registration indexes 0, 1, 2 and so on, so LinkedHashMap iteration runs
         * processors in the order they were added; the map outlives any single response until
         * clearCommonProcessors empties it.
         */
        private final static LinkedHashMap<Integer, Function1<RootBody, Boolean>> commonProcessors = new LinkedHashMap<>();

        /**
         * Gson fills these fields by reflection from the named JSON keys; a missing key leaves the
         * field null, which is why code is an Integer and null-checked later.
         */
        @SerializedName("code")
        private Integer code;
        @SerializedName("msg")
        private String msg;
        @SerializedName("data")
        private JsonElement data;

        public final Integer getCode() {
            return code;
        }

        public final String getMsg() {
            return msg;
        }

        /**
         * 执行通用处理方法，返回是否中断执行。若无方法执行，返回 false。
         */
        public final boolean commonProcessOnly() {
            try {
                boolean interrupt = Companion.invokeGlobalProcessors(this);
                return interrupt;
            } catch (ApiException.CommonProcessException e) {
                Timber.e(e);
                return false;
            }
        }

        /**
         * Skips the common processors and the code check and only deserializes data; failures come
         * back inside a Data.Error rather than being thrown.
         */
        public final <T> Data<T> transform(Type typeOfT, Gson gson) throws ApiException.TransformDataException{
            Data<T> result;
            if(data == null) {
                result = new Data.Error<>(new ApiException.TransformDataException(ApiException.TransformDataException.Reason.NULL_DATA, "JsonBody.data is fucking null.", null));
            }else {
                try {
                    T model = gson.fromJson(data, typeOfT);
                    result = new Data.Success<>(model);
                } catch (Exception e) {
                    result = new Data.Error<>(new ApiException.TransformDataException(ApiException.TransformDataException.Reason.DESERIALIZE, "deserialization error in JsonBody.parseData()", e));
                }
            }
            return result;
        }

        /**
         * The checks run in a fixed order: processors, then code, then data. A processor that
         * interrupts therefore wins even when the code is a success.
         */
        public final <T> Data<T> transformDataOnly(Type typeOfT, Gson gson) throws ApiException.TransformDataException{
            Data<T> result;
            // 执行通用处理
            if(commonProcessOnly()) {
                result = new Data.Error<>(new ApiException.TransformDataException(ApiException.TransformDataException.Reason.COMMON_PROCESS, "transformData is canceled by common processors.", null));
                return result;
            }
            // 检查 Code
            if(code == null || code != Code.SUCCESS.getValue()) {
                result = new Data.Error<>(new ApiException.TransformDataException(ApiException.TransformDataException.Reason.FALSE_CODE, "JsonBody.code is false code(not 10000).", null));
                return result;
            }
            // 检查 Data
            if(data == null) {
                result = new Data.Error<>(new ApiException.TransformDataException(ApiException.TransformDataException.Reason.NULL_DATA, "JsonBody.data is fucking null.", null));
            }else {
                try {
                    T model = gson.fromJson(data, typeOfT);
                    result = new Data.Success<>(model);
                } catch (Exception e) {
                    result = new Data.Error<>(new ApiException.TransformDataException(ApiException.TransformDataException.Reason.DESERIALIZE, "deserialization error in JsonBody.parseData()", e));
                }
            }
            return result;
        }

        public final static class Companion {

            private Companion() {

            }

            public final void clearCommonProcessors() {
                RootBody.commonProcessors.clear();
            }

            /**
             * Each processor is added in argument order, so earlier arguments run first and
             * receive lower keys.
             */
            public final void addCommonProcessors(Function1<? super RootBody, Boolean>... processors) {
                for(Function1<? super RootBody, Boolean> block : processors) {
                    addCommonProcessor(block);
                }
            }

            /**
             * processor 返回 true 代表终止后续通用处理,不进行数据转化
             * 返回 false 将继续通用处理
             */
            public final int addCommonProcessor(Function1<? super RootBody, Boolean> processor) {
                // The current size becomes the key, so after three additions the next key is 3;
                // after a clear, numbering starts again at 0.
                int priority = commonProcessors.size();
                // The cast lets a processor written for a supertype of RootBody be stored with the
                // map's single value type.
                RootBody.commonProcessors.put(priority, (Function1<RootBody, Boolean>) processor);
                return priority;
            }

            /**
             * 执行通用处理方法，返回是否中断执行
             */
            private final synchronized boolean invokeGlobalProcessors(RootBody rootBody) throws ApiException.CommonProcessException {
                boolean result = false;
                try {
                    for(Map.Entry<Integer, Function1<RootBody, Boolean>> programCommonProcessor: RootBody.commonProcessors.entrySet()) {
                        // The first processor returning true stops the loop, and later processors
                        // never see this body.
                        if((programCommonProcessor.getValue().invoke(rootBody))) {
                            result = true;
                            break;
                        }
                    }
                }catch (Exception e) {
                    // Any exception from a processor is wrapped with its cause, and the remaining
                    // processors are skipped.
                    throw new ApiException.CommonProcessException("exception while doing common process for ApiResponse.RootBody.", e);
                }
                return result;
            }

        }

    }


    public enum Code {
        /**
         * Numeric codes as sent by the server; SUCCESS is the only one this file compares against.
         */
        SUCCESS(10000), ERROR_S(11000), LOGIC_H(13000), R_LOGIN(15000);

        private final int value;

        Code(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }
    }

    public abstract static class Data<T> {

        private Data() {

        }

        /** The data of a Success; an Error throws its exception. */
        public final T typeOf() throws ApiException.TransformDataException {
            if (this instanceof Success) {
                return ((Success<T>) this).getData();
            }
            throw ((Error<T>) this).getTransformData();
        }

        public static final class Success<T> extends Data<T> {

            private final T data;

            public Success(T data) {
                this.data = data;
            }

            public final T getData() {
                return data;
            }
        }

        public static final class Error<T> extends Data<T> {

            private final ApiException.TransformDataException transformData;

            public Error(ApiException.TransformDataException transformData) {
                this.transformData = transformData;
            }

            public final ApiException.TransformDataException getTransformData() {
                return transformData;
            }
        }

    }

    /**
     * Extending Throwable directly makes these checked exceptions, and the private constructor
     * limits subclasses to classes nested in ApiResponse.
     */
    public abstract static class ApiException extends Throwable {

        private ApiException(String message, Throwable cause) {
            super(message, cause);
        }

        public static final class CommonProcessException extends ApiException {

            public CommonProcessException(String message, Throwable cause) {
                super(message, cause);
            }
        }

        public static final class TransformDataException extends ApiException {

            /**
             * Records which step produced the failure: common processing, a non-success code, null
             * data or a deserialization error.
             */
            private final Reason reason;

            public TransformDataException(Reason reason, String message, Throwable e) {
                super(message, e);
                this.reason = reason;
            }

            public enum Reason {
                COMMON_PROCESS, FALSE_CODE, NULL_DATA, DESERIALIZE
            }
        }
    }
}

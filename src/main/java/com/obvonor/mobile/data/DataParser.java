package com.obvonor.mobile.data;

import com.google.gson.Gson;
import com.obvonor.mobile.entities.GroupActivityVo;
import com.obvonor.mobile.entities.GroupMemberVo;
import com.obvonor.mobile.entities.GroupShareVo;
import com.google.gson.reflect.TypeToken;
import com.obvonor.mobile.entities.ListResultVo;
import com.obvonor.mobile.entities.OperationResultVo;
import com.obvonor.mobile.entities.PointVo;
import com.obvonor.mobile.entities.UserInfoExtraVo;
import com.obvonor.mobile.entities.UserInfoVo;
import com.obvonor.mobile.exceptions.HiDataException;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Reads the backend's replies. The AppShopHandler.ashx actions answer {"Result":...} or
 * {"ErrorResponse":{"ErrorCode":..,"ErrorMsg":..}}; the latter becomes a HiDataException.
 */
public class DataParser {

    private static final Gson GSON = new Gson();

    private static HiDataException error(int code, String message) {
        // getMessage() gives the message too, as the screens show e.getMessage().
        HiDataException e = new HiDataException() {
            @Override
            public String getMessage() {
                return Message;
            }
        };
        e.ErrorCode = code;
        e.Message = message;
        return e;
    }

    private static JSONObject result(String json) throws HiDataException {
        try {
            JSONObject reply = new JSONObject(json);
            JSONObject error = reply.optJSONObject("ErrorResponse");
            if (error != null) {
                throw error(error.optInt("ErrorCode", HiDataException.ERROR_RESULT_UNKNOW), error.optString("ErrorMsg"));
            }
            return reply.getJSONObject("Result");
        } catch (JSONException | NullPointerException e) {
            throw error(HiDataException.ERROR_RESULT_UNKNOW, "返回数据格式错误");
        }
    }

    private static <T> T parse(String json, Class<T> type) throws HiDataException {
        try {
            T value = GSON.fromJson(json, type);
            if (value == null) {
                throw error(HiDataException.ERROR_RESULT_UNKNOW, "返回数据格式错误");
            }
            return value;
        } catch (RuntimeException e) {
            throw error(HiDataException.ERROR_RESULT_UNKNOW, "返回数据格式错误");
        }
    }

    /** The member summary of action=getMember. */
    public static UserInfoExtraVo getUserInfoExtra(String json) throws HiDataException {
        return parse(result(json).toString(), UserInfoExtraVo.class);
    }

    /** The member object that the login replies carry in their data. */
    public static UserInfoVo getUserInfo(String dataJson) throws HiDataException {
        return parse(dataJson, UserInfoVo.class);
    }

    /** A group with its members (action=FightGroupDetail). */
    public static GroupMemberVo getGroupMember(String json) throws HiDataException {
        return parse(result(json).toString(), GroupMemberVo.class);
    }

    /** What sharing a group shows (action=FightGroupShare). */
    public static GroupShareVo getGroupShareDetial(String json) throws HiDataException {
        return parse(result(json).toString(), GroupShareVo.class);
    }

    /** A group-buying activity (action=FightGroupActivityDetail). */
    public static GroupActivityVo getGroupActivity(String json) throws HiDataException {
        return parse(result(json).toString(), GroupActivityVo.class);
    }

    /** The Data list of a {"Result":{"Status","Msg","Data"}} reply; Status false gives its Msg. */
    public static <T> List<T> getDataList(String json, Type listType) throws HiDataException {
        JSONObject result = result(json);
        if (!result.optBoolean("Status")) {
            throw error(HiDataException.ERROR_RESULT_UNKNOW, result.optString("Msg"));
        }
        try {
            List<T> list = GSON.fromJson(String.valueOf(result.opt("Data")), listType);
            if (list != null) {
                return list;
            }
        } catch (RuntimeException e) {
            // falls through to the error below
        }
        throw error(HiDataException.ERROR_RESULT_UNKNOW, "返回数据格式错误");
    }

    /** The outcome of an operation such as ChangePassword: {"Result":{"Success":..,"Message":..}}. */
    public static OperationResultVo getOperationResult1(String json) throws HiDataException {
        return parse(result(json).toString(), OperationResultVo.class);
    }

    /** The member's points total of action=GetPointList. */
    public static String getPoint(String json) throws HiDataException {
        return result(json).optString("Points", "0");
    }

    /** The page of points history of action=GetPointList. */
    public static ListResultVo getPoints(String json) throws HiDataException {
        JSONObject page = result(json);
        ListResultVo list = parse(page.toString(), ListResultVo.class);
        List<PointVo> points = GSON.fromJson(page.optJSONArray("Data") + "", new TypeToken<List<PointVo>>() {
        }.getType());
        list.Data = points;
        return list;
    }

    /** Whether action=AdvanceOpen opened the member's prepaid account. */
    public static Boolean getAdvanceOpenResult(String json) throws HiDataException {
        try {
            return result(json).getBoolean("IsOpenBalance");
        } catch (JSONException e) {
            throw error(HiDataException.ERROR_RESULT_UNKNOW, "返回数据格式错误");
        }
    }
}

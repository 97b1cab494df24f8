package com.brivivia.sdk.common.download;

import android.content.ContentValues;
import android.content.Context;

import com.brivivia.framework.download.core.BaseDownloadStore;
import com.brivivia.framework.download.core.DownloadFile;

import java.util.HashMap;
import java.util.List;

public class DownloadRepository extends BaseDownloadStore {

    private Context context;
    private DownloadDao dao;

    public DownloadRepository(Context context) {
        super();
        this.context = context;
        dao = DownloadDao.getInstance();
    }

    @Override
    public long insert(DownloadFile t) {
        // 插入数据
        return dao.insert(t);
    }

    @Override
    public List<DownloadFile> query(String selection, String[] selectionArgs) {
        // 查询数据
        return dao.query(selection, selectionArgs, null);
    }

    @Override
    public boolean delete(String key) {
        // 删除数据
        long row = dao.deleteByKey(key);
        return row > 0;
    }

    @Override
    public boolean update(HashMap<String, Object> map, String selection, String[] selectionArgs) {
        if (map != null && map.size() > 0) {
            ContentValues values = new ContentValues();
            for (String key : map.keySet()) {
                if ("key".equals(key)) {
                    values.put("key", (String) map.get(key));
                } else if ("classid".equals(key)) {
                    values.put("classid", (Integer) map.get(key));
                } else if ("fileName".equals(key)) {
                    values.put("fileName", (String) map.get(key));
                } else if ("filePath".equals(key)) {
                    values.put("filePath", (String) map.get(key));
                } else if ("fileSize".equals(key)) {
                    values.put("fileSize", (Long) map.get(key));
                } else if ("resUrl".equals(key)) {
                    values.put("resUrl", (String) map.get(key));
                } else if ("haveRead".equals(key)) {
                    values.put("haveRead", (Long) map.get(key));
                } else if ("mimeType".equals(key)) {
                    values.put("mimeType", (String) map.get(key));
                } else if ("state".equals(key)) {
                    values.put("state", (Integer) map.get(key));
                }else if ("isDelete".equals(key)) {
                    values.put("isDelete", (Integer) map.get(key));
                } else if ("".equals(key)) {
                    values.put("", (String) map.get(key));
                } else if ("".equals(key)) {
                    values.put("", (String) map.get(key));
                } else if ("".equals(key)) {
                    values.put("", (String) map.get(key));
                } else if ("".equals(key)) {
                    values.put("", (String) map.get(key));
                } else if ("".equals(key)) {
                    values.put("", (String) map.get(key));
                } else if ("".equals(key)) {
                    values.put("", (String) map.get(key));
                } else if ("".equals(key)) {
                    values.put("", (String) map.get(key));
                } else if ("".equals(key)) {
                    values.put("", (String) map.get(key));
                } else if ("".equals(key)) {
                    values.put("", (String) map.get(key));
                } else if ("".equals(key)) {
                    values.put("", (String) map.get(key));
                } else if ("".equals(key)) {
                    values.put("", (String) map.get(key));
                } else if ("".equals(key)) {
                    values.put("", (String) map.get(key));
                } else if ("".equals(key)) {
                    values.put("", (String) map.get(key));
                } else if ("".equals(key)) {
                    values.put("", (String) map.get(key));
                } else if ("".equals(key)) {
                    values.put("", (String) map.get(key));
                } else if ("".equals(key)) {
                    values.put("", (String) map.get(key));
                }
            }
            long row = dao.update(values, selection, selectionArgs);
            return row > 0;
        }
        return false;
    }

    @Override
    public boolean update(DownloadFile v) {
        String key = v.getKey();
        long row = dao.updateByKey(v, key);
        return row > 0;
    }


}

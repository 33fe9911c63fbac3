package scratchr;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.*;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OssProbeRTest {
    @Test
    public void probe() throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            InputStream in = ex.getRequestBody();
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[8192]; int n;
            while ((n = in.read(buf)) > 0) b.write(buf, 0, n);
            System.out.println("REQ " + ex.getRequestMethod() + " " + ex.getRequestURI() + " hdr=" + ex.getRequestHeaders().entrySet() + " body=" + b.size() + " " + (b.size() < 600 ? b.toString() : ""));
            String uri = ex.getRequestURI().toString();
            String resp;
            if (uri.contains("uploads")) resp = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><InitiateMultipartUploadResult><Bucket>b</Bucket><Key>k</Key><UploadId>U1</UploadId></InitiateMultipartUploadResult>";
            else if ("GET".equals(ex.getRequestMethod())) resp = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><ListPartsResult><Bucket>b</Bucket><Key>k</Key><UploadId>U1</UploadId><NextPartNumberMarker>0</NextPartNumberMarker><MaxParts>1000</MaxParts><IsTruncated>false</IsTruncated></ListPartsResult>";
            else if ("POST".equals(ex.getRequestMethod())) resp = "{\"ret\":1,\"data\":{\"url\":\"x\"}}";
            else resp = "";
            ex.getResponseHeaders().set("ETag", "\"abc\"");
            ex.getResponseHeaders().set("x-oss-request-id", "r1");
            byte[] out = resp.getBytes();
            ex.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
            try (OutputStream o = ex.getResponseBody()) { o.write(out); }
        });
        http.start();
        String ep = "http://127.0.0.1:" + http.getAddress().getPort() + "/oss";
        OSSClient oss = new OSSClient(RuntimeEnvironment.getApplication(), ep, new OSSFederationCredentialProvider() {
            public OSSFederationToken getFederationToken() { return new OSSFederationToken("ak", "sk", "tok", "2099-01-01T00:00:00Z"); }
        }, new ClientConfiguration());
        try {
            InitiateMultipartUploadResult r = oss.initMultipartUpload(new InitiateMultipartUploadRequest("bkt", "exposure/20240101/1.jpg"));
            System.out.println("INIT " + r.getUploadId());
            UploadPartRequest up = new UploadPartRequest("bkt", "exposure/20240101/1.jpg", "U1", 1);
            up.setPartContent(new byte[]{1,2,3});
            System.out.println("PART " + oss.uploadPart(up).getETag());
            System.out.println("LIST " + oss.listParts(new ListPartsRequest("bkt", "exposure/20240101/1.jpg", "U1")).getParts());
            List<PartETag> tags = new ArrayList<>(); tags.add(new PartETag(1, "\"abc\""));
            CompleteMultipartUploadRequest c = new CompleteMultipartUploadRequest("bkt", "exposure/20240101/1.jpg", "U1", tags);
            Map<String,String> cb = new HashMap<>(); cb.put("callbackUrl", "http://x/cb"); cb.put("callbackBody", "key=${object}&x=${x:channel}");
            c.setCallbackParam(cb); Map<String,String> v = new HashMap<>(); v.put("x:channel", "app"); c.setCallbackVars(v);
            CompleteMultipartUploadResult cr = oss.completeMultipartUpload(c);
            System.out.println("DONE " + cr.getServerCallbackReturnBody() + " key=" + cr.getObjectKey());
        } catch (Exception e) { e.printStackTrace(System.out); }
        http.stop(0);
    }
}

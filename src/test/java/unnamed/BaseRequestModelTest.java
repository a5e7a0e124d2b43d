package unnamed;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/**
 * Checks that getParams collects a subclass's String, Integer and int fields into a map keyed by
 * field name, a private one included, and leaves out the plain Object field.
 */
public class BaseRequestModelTest {
    static class PageRequest extends BaseRequestModel {
        public String type = "1";
        public Integer page = 2;
        private int size = 20;
        public Object other = new Object();
    }

    @Test
    public void paramsTakeTheSupportedFieldsByName() {
        Map<String, Object> expected = new HashMap<>();
        expected.put("type", "1");
        expected.put("page", 2);
        expected.put("size", 20);
        assertEquals(expected, new PageRequest().getParams());
    }
}

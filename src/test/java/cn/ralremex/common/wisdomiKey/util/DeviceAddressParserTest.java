package cn.ralremex.common.wisdomiKey.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The box's MAC as the server stores it becomes the address the BLE scan filter looks for. */
public class DeviceAddressParserTest {

	@Test
	public void macTextBecomesColonAddress() {
		assertEquals("C1:02:A3:B4:0F:EE", DeviceAddressParser.Str2Address("c102a3b40fee"));
	}

	@Test
	public void wrongLengthOrNonHexGivesNoAddress() {
		assertNull(DeviceAddressParser.Str2Address("c102a3b40f"));
		assertNull(DeviceAddressParser.Str2Address("c102a3b40fzz"));
	}
}

#!/usr/bin/env python3
"""Replacement for the app's server (Constant.BASE_URL), which can't be had here.

Serves the addresses the app calls, from data.json beside it (or --data): the home texts, the
borrow and transfer lists (paged), banners and their pictures, the platform figures, picture and
SMS codes, registration, login, password change and each user's own figures. The lists are read
from the data file on every request, so a change to the file shows at once; users registered here
live in memory. Codes are printed (stdout), as a real SMS gateway would send them, and so is
the id of each user registered.

    python3 stubs/server/server.py [--port 8080] [--data stubs/server/data.json]

The first line printed is "listening http://127.0.0.1:<port>".
"""
import argparse
import json
import os
import random
import secrets
import struct
import sys
import threading
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))

# 5x7 digits for the picture code, one string of 7 rows each.
DIGITS = {
    '0': '01110100011001110101110011000101110', '1': '00100011000010000100001000010001110',
    '2': '01110100010000100010001000100011111', '3': '11111000100010000010000011000101110',
    '4': '00010001100101010010111110001000010', '5': '11111100001111000001000011000101110',
    '6': '00110010001000011110100011000101110', '7': '11111000010001000100010000100001000',
    '8': '01110100011000101110100011000101110', '9': '01110100011000101111000010001001100',
}


def code_png(code, scale=4):
    """A grey picture of the code's digits, dark on light, as PNG bytes."""
    width, height = (len(code) * 6 + 1) * scale, 9 * scale
    rows = []
    for y in range(height):
        row = bytearray([0])
        for x in range(width):
            cx, cy = x // scale - 1, y // scale - 1
            on = False
            if 0 <= cy < 7 and cx >= 0 and cx % 6 < 5 and cx // 6 < len(code):
                on = DIGITS[code[cx // 6]][cy * 5 + cx % 6] == '1'
            row.append(40 if on else 230)
        rows.append(bytes(row))

    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data))

    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', width, height, 8, 0, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(b''.join(rows))) + chunk(b'IEND', b''))


class Store:
    """What the server keeps between requests: users, tokens and codes."""

    def __init__(self, data_path):
        self.data_path = data_path
        self.lock = threading.Lock()
        self.users = self.data()['users']
        self.tokens = {}
        self.picture_codes = {}
        self.sms_codes = {}

    def data(self):
        with open(self.data_path, encoding='utf-8') as f:
            return json.load(f)

    def user(self, key, value):
        return next((u for u in self.users if str(u[key]) == str(value)), None)


def page(items, number, size):
    pages = max(1, (len(items) + size - 1) // size)
    start = (max(1, number) - 1) * size
    return pages, items[start:start + size]


class Handler(BaseHTTPRequestHandler):
    store = None

    def log_message(self, *args):
        pass

    def do_GET(self):
        self.handle_request()

    def do_POST(self):
        self.handle_request()

    def send(self, code, body, kind='application/json; charset=utf-8'):
        if not isinstance(body, bytes):
            body = json.dumps(body, ensure_ascii=False).encode('utf-8')
        self.send_response(code)
        self.send_header('Content-Type', kind)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def handle_request(self):
        url = urlparse(self.path)
        params = {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        length = int(self.headers.get('Content-Length') or 0)
        if length:
            body = self.rfile.read(length).decode('utf-8')
            params.update({k: v[0] for k, v in parse_qs(body, keep_blank_values=True).items()})
        self.base = 'http://' + self.headers.get('Host', '127.0.0.1')
        route = ROUTES.get(url.path)
        if route:
            with self.store.lock:
                route(self, params)
        elif url.path.startswith('/img/') and '..' not in url.path:
            path = os.path.join(HERE, url.path[1:])
            if os.path.isfile(path):
                with open(path, 'rb') as f:
                    self.send(200, f.read(), 'image/png')
            else:
                self.send(404, {'msg': 'not found'})
        else:
            self.send(404, {'msg': 'not found'})

    def absolute(self, address):
        return self.base + address if address.startswith('/') else address

    # --- content ---
    def index_fronts(self, params):
        fronts = self.store.data()['index_fronts']
        fronts['adv_index_url'] = self.absolute(fronts['adv_index_url'])
        self.send(200, fronts)

    def novice(self, params):
        data = self.store.data()
        borrows = [b for i in data['index_borrows'] for b in data['borrows'] if b['id'] == i]
        self.send(200, {'data': {'list': borrows}})

    def banners(self, params):
        banners = self.store.data()['banners']
        for banner in banners:
            banner['url'] = self.absolute(banner['url'])
        self.send(200, {'code': 0, 'data': banners})

    def system_information(self, params):
        data = self.store.data()
        total = sum(float(b['account_yes']) for b in data['borrows'])
        self.send(200, {'platformFinancialReport': {'tender_total': '%.2f' % total},
                        'total_transaction_record': str(len(data['borrows']) + len(data['transfers']))})

    def invest_list(self, params):
        data = self.store.data()
        pages, items = page(data['borrows'], int(params.get('page', 1)), data['page_size'])
        self.send(200, {'p': {'pages': pages}, 'borrowList': items})

    def transfer_list(self, params):
        data = self.store.data()
        pages, items = page(data['transfers'], int(params.get('page', 1)), data['page_size'])
        self.send(200, {'page': {'pages': pages}, 'rtList': items})

    # --- codes and accounts ---
    def picture_code(self, params):
        code = ''.join(random.choice('0123456789') for _ in range(4))
        self.store.picture_codes[params.get('token', '')] = code
        print('picture code for %s: %s' % (params.get('token', ''), code), flush=True)
        self.send(200, code_png(code), 'image/png')

    def phone_code(self, params):
        expected = self.store.picture_codes.pop(params.get('token', ''), None)
        if expected is None or expected != params.get('picvalicode', '').upper():
            self.send(200, {'status': 0, 'data': '图形验证码错误'})
            return
        code = ''.join(random.choice('0123456789') for _ in range(6))
        self.store.sms_codes[params.get('mobile', '')] = code
        print('sms code for %s: %s' % (params.get('mobile', ''), code), flush=True)
        self.send(200, {'status': 1})

    def register(self, params):
        phone = params.get('phone', '')
        if self.store.user('phone', phone):
            self.send(200, {'status': 0, 'rsmsg': '该手机号已注册'})
        elif not params.get('valicode') or self.store.sms_codes.get(phone) != params.get('valicode'):
            self.send(200, {'status': 0, 'rsmsg': '短信验证码错误'})
        elif not params.get('password'):
            self.send(200, {'status': 0, 'rsmsg': '请输入密码'})
        else:
            del self.store.sms_codes[phone]
            user_id = max(u['id'] for u in self.store.users) + 1
            self.store.users.append({'id': user_id, 'phone': phone, 'password': params['password'],
                                     'ft_account': 0, 'redCount': 0, 'userVC': 0, 'use_money': '0', 'total': '0'})
            print('registered user %d: %s' % (user_id, phone), flush=True)
            self.send(200, {'status': 1})

    def login(self, params):
        user = self.store.user('phone', params.get('phone', ''))
        if user is None or user['password'] != params.get('password'):
            self.send(200, {'code': 1, 'msg': '手机号或密码错误'})
            return
        token = secrets.token_hex(16)
        self.store.tokens[token] = user['id']
        self.send(200, {'code': 0, 'data': token})

    def set_password(self, params):
        user = self.store.user('id', params.get('id', ''))
        if user is None:
            self.send(200, {'status': 0, 'rsmsg': '用户不存在'})
        elif not params.get('password') or params.get('password') != params.get('confirm_password'):
            self.send(200, {'status': 0, 'rsmsg': '两次密码不一致'})
        else:
            user['password'] = params['password']
            self.send(200, {'status': 1})

    def token_user(self, params):
        user = self.store.user('id', self.store.tokens.get(params.get('token', ''), ''))
        if user is None:
            self.send(200, {'code': 1, 'msg': '登录已失效，请重新登录'})
        return user

    def user_info(self, params):
        user = self.token_user(params)
        if user:
            self.send(200, {'code': 0, 'data': {'redCount': user['redCount'], 'userVC': user['userVC'],
                                                'user': {'phone': user['phone'], 'ft_account': user['ft_account']}}})

    def account(self, params):
        user = self.token_user(params)
        if user:
            self.send(200, {'code': 0, 'data': {'accountBase': {'use_money': user['use_money'], 'total': user['total']}}})

    def create_account(self, params):
        user = self.token_user(params)
        if user:
            self.send(200, {'code': 0, 'data': '%s/openAccount?userId=%d' % (self.base, user['id'])})

    def bank_card(self, params):
        user = self.token_user(params)
        if user:
            self.send(200, {'code': 0, 'data': '%s/bankCard?userId=%d' % (self.base, user['id'])})


ROUTES = {
    '/indexFonts/index_fronts.json': Handler.index_fronts,
    '/jxb_borrow/noviciateBorrow.html': Handler.novice,
    '/jxb_notice/getBanner.html': Handler.banners,
    '/public/getSystemInformation.html': Handler.system_information,
    '/app/investlist.html': Handler.invest_list,
    '/app/rightlist.html': Handler.transfer_list,
    '/validimgforApp.html': Handler.picture_code,
    '/app/getphonecodeNew.html': Handler.phone_code,
    '/app/register.html': Handler.register,
    '/jxb_user/login.html': Handler.login,
    '/app/getpwd.html': Handler.set_password,
    '/jxb_user/userInfo.html': Handler.user_info,
    '/jxb_user/account.html': Handler.account,
    '/jxb_user/createAccount.html': Handler.create_account,
    '/jxb_asserts/unblind_bank.html': Handler.bank_card,
}


def main():
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument('--port', type=int, default=8080)
    parser.add_argument('--data', default=os.path.join(HERE, 'data.json'))
    args = parser.parse_args()
    Handler.store = Store(os.path.abspath(args.data))
    server = ThreadingHTTPServer(('127.0.0.1', args.port), Handler)
    print('listening http://127.0.0.1:%d' % server.server_address[1], flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        sys.exit(0)


if __name__ == '__main__':
    main()
